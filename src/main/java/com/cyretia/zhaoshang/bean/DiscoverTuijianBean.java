/*
 * Carries a flat list of item records under a single data field; each record has seven String
 * fields exposed by matching getters and setters, with no validation or conversion.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class DiscoverTuijianBean {
    /**
     * The setter stores the given list reference as is, so the bean shares that list with whoever
     * passed it in.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same shape as the entry in DiscoverDataBean except that the category name lives in tname
     * rather than typename, so code moving between the two must map that field by hand.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String tname;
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

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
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
