/*
 * Carries a status string and a flat list of request records, each holding id, wttitle, wttype and
 * addtime as strings. Unlike the nested beans, the list hangs directly off the top object, so
 * callers read getStatus() and getList() side by side.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class MyRequestBusinessBean {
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
     * One record. addtime is kept as raw text, so any ordering or date handling is left to the
     * caller.
     */
    public static class ListBean {
        private String id;
        private String wttitle;
        private String wttype;
        private String addtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWttitle() {
            return wttitle;
        }

        public void setWttitle(String wttitle) {
            this.wttitle = wttitle;
        }

        public String getWttype() {
            return wttype;
        }

        public void setWttype(String wttype) {
            this.wttype = wttype;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
