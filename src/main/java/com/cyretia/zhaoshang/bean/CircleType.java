/*
 * Holds a status string and a list of entries, each pairing a title with typeid and fieldid.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CircleType {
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static; all three fields start null.
     */
    public static class ListBean {
        private String title;
        private String typeid;
        /**
         * Stored separately from typeid; no method checks one against the other, and both compare
         * as strings, so "01" and "1" differ.
         */
        private String fieldid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getFieldid() {
            return fieldid;
        }

        public void setFieldid(String fieldid) {
            this.fieldid = fieldid;
        }
    }
}
