/*
 * Holds a response with a state string and one ListBean; the ListBean repeats a state field of its
 * own and carries a list of entries with id, title, brief, click and pubtime. All values are
 * Strings, passed through plain getters and setters.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class ForeignBean {
    /**
     * Outer state, separate from ListBean.state; the two are not linked, so setting one leaves the
     * other unchanged.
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

    public static class ListBean {
        private String state;
        private List<DataBean> data;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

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
            /**
             * Kept as a String, so a count such as 42 arrives as "42" and must be parsed before
             * arithmetic.
             */
            private String click;
            /**
             * Text as well; no date parsing happens here.
             */
            private String pubtime;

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

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getPubtime() {
                return pubtime;
            }

            public void setPubtime(String pubtime) {
                this.pubtime = pubtime;
            }
        }
    }
}
