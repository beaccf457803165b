/*
 * Three nested holders lead to title, fujia and apk_file: a caller reads
 * getList().getData().getApk_file(), and getList or getData return null when never set, so each
 * step needs a check.
 */
package com.cyretia.zhaoshang.bean;

public class CheckVersionBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Static innermost type; its three string fields are independent and none defaults from
         * another.
         */
        public static class DataBean {
            private String title;
            private String fujia;
            /**
             * Stored as given; nothing here checks that it is non-null or non-empty.
             */
            private String apk_file;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFujia() {
                return fujia;
            }

            public void setFujia(String fujia) {
                this.fujia = fujia;
            }

            public String getApk_file() {
                return apk_file;
            }

            public void setApk_file(String apk_file) {
                this.apk_file = apk_file;
            }
        }
    }
}
