/*
 * Wraps a single zfwurl string three levels deep, reached as getData().getList().getZfwurl(). Any
 * level may be null, so every step needs a check.
 */
package com.cyretia.zhaoshang.bean;

public class RovermentsIp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Despite its name, ListBean is a single object, not a list.
         */
        public static class ListBean {
            private String zfwurl;

            public String getZfwurl() {
                return zfwurl;
            }

            public void setZfwurl(String zfwurl) {
                this.zfwurl = zfwurl;
            }
        }
    }
}
