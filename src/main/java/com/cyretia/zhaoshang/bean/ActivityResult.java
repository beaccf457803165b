/*
 * Carries a reply with two levels of state: one on the root and one inside the list object, which
 * also holds the data array. Each DataBean row keeps tyid, activeorder, compname, mname,
 * mobilephone and addtime as strings. Accessors only read and write their fields.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class ActivityResult {
    /**
     * Root state, separate from ListBean.state.
     */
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
     * Its state is read through getList().getState(), which is distinct from the root getState().
     */
    public static class ListBean {
        private String state;
        private List<DataBean> data;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Rows are reached as getList().getData(), and the list is null until set.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Every value, including mobilephone and addtime, is held as a String and not parsed here.
         */
        public static class DataBean {
            private String tyid;
            private String activeorder;
            private String compname;
            private String mname;
            private String mobilephone;
            private String addtime;

            public String getTyid() {
                return tyid;
            }

            public void setTyid(String tyid) {
                this.tyid = tyid;
            }

            public String getActiveorder() {
                return activeorder;
            }

            public void setActiveorder(String activeorder) {
                this.activeorder = activeorder;
            }

            public String getCompname() {
                return compname;
            }

            public void setCompname(String compname) {
                this.compname = compname;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public String getMobilephone() {
                return mobilephone;
            }

            public void setMobilephone(String mobilephone) {
                this.mobilephone = mobilephone;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
