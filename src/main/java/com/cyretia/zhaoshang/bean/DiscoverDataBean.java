/*
 * Holds a list of item records, each a set of String fields with a getter and setter per field;
 * the outer object wraps the list and a nested type describes one entry.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class DiscoverDataBean {
    /**
     * Null until setData is called; getData hands back the same list reference the setter
     * received, so changes made through either side show up in the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list. All seven fields are Strings, so pubdate, id and typeid stay as text
     * and any numeric or date handling falls to the caller.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String typename;
        private String pubdate;
        private String channel;
        private String typeid;
        private String litpic;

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

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }
    }
}
