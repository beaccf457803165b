/*
 * Holds an outer state and one ListBean that carries its own state plus the zsurl and zfwurl
 * strings.
 */
package com.cyretia.zhaoshang.bean;

public class Result {
    private String state;
    private ListBean list;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * This inner state is separate from the outer one. Calling getState() on Result does not
     * reflect it, so callers must choose which level they mean.
     */
    public static class ListBean {
        private String state;
        private String zsurl;
        private String zfwurl;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZsurl() {
            return zsurl;
        }

        public void setZsurl(String zsurl) {
            this.zsurl = zsurl;
        }

        public String getZfwurl() {
            return zfwurl;
        }

        public void setZfwurl(String zfwurl) {
            this.zfwurl = zfwurl;
        }
    }
}
