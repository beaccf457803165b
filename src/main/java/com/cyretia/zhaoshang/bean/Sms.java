/*
 * Holds a state string and one ListBean carrying a single yzm string, read as getList().getYzm()
 * after checking getList() for null.
 */
package com.cyretia.zhaoshang.bean;

public class Sms {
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

    public static class ListBean {
        private String yzm;

        public String getYzm() {
            return yzm;
        }

        public void setYzm(String yzm) {
            this.yzm = yzm;
        }
    }
}
