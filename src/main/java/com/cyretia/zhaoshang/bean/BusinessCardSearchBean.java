/*
 * Mutable holder pairing a status string with a list of card entries, each entry carrying id,
 * uname, position, company and pic as strings. No method validates or transforms anything; each
 * getter returns whatever its setter last stored, or null if the setter was never called.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class BusinessCardSearchBean {
    private String status;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * are visible through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created without an enclosing BusinessCardSearchBean instance.
     */
    public static class ListBean {
        private String id;
        private String uname;
        private String position;
        private String company;
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
