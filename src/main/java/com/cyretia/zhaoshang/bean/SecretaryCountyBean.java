/*
 * Holds a state string and a ListBean whose data list carries DataBean records of title, pubdate,
 * describ, click, litpic and filename, all as strings. Callers walk getList().getData() and then
 * each record, checking for null at every level because nothing is set by default.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class SecretaryCountyBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String title;
            private String pubdate;
            /**
             * The field is describ, with accessors getDescrib and setDescrib, so code written
             * against the brief or description1 accessors of other beans here won't match it.
             */
            private String describ;
            /**
             * click is a String, so sorting or summing it needs parsing by the caller.
             * Integer.parseInt would throw on a value that is not a number.
             */
            private String click;
            private String litpic;
            private String filename;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPubdate() {
                return pubdate;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public String getDescrib() {
                return describ;
            }

            public void setDescrib(String describ) {
                this.describ = describ;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getLitpic() {
                return litpic;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }
        }
    }
}
