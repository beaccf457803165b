/*
 * Describes a result made of one ListBean that holds a list of entries with title, description1
 * and pubdate, all kept as Strings with plain getters and setters.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class DiscoverSearchBean2 {
    /**
     * Null until set; reaching an entry takes getList(), then getData(), then an index, and each
     * step can yield null.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String title;
            private String description1;
            /**
             * Stored as a String, so ordering by date needs parsing by the caller.
             */
            private String pubdate;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription1() {
                return description1;
            }

            public void setDescription1(String description1) {
                this.description1 = description1;
            }

            public String getPubdate() {
                return pubdate;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }
        }
    }
}
