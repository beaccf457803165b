/*
 * Holds a list of publish entries in two levels: the outer object wraps a ListBean, whose data
 * list holds DataBean records of id, title, brief and pubdate, all kept as strings. Readers go
 * through getList() and then getData(), checking each step for null, since nothing is filled until
 * the setters run.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class MyPublishBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Sits between the outer object and the records. Its data list is stored by reference exactly
     * as given, so changes a caller later makes to that list show through getData().
     */
    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String brief;
            private String pubdate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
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
