/*
 * Holds zt alongside a single ListBean whose only field is state, so reading it needs
 * getList().getState() with a null check on getList() first.
 */
package com.cyretia.zhaoshang.bean;

public class ChangePWD {
    private String zt;
    private ListBean list;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
