/*
 * Holds a status string and a list of group entries, each pairing a grpid with a grpname.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CardMyGroupBean {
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
     * Keeps the list reference as given, not a copy.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Both values are strings, so comparing one grpid with another must use equals rather than ==.
     */
    public static class ListBean {
        private String grpid;
        private String grpname;

        public String getGrpid() {
            return grpid;
        }

        public void setGrpid(String grpid) {
            this.grpid = grpid;
        }

        public String getGrpname() {
            return grpname;
        }

        public void setGrpname(String grpname) {
            this.grpname = grpname;
        }
    }
}
