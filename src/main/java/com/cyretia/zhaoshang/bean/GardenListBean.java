/*
 * Holds one list of entries, each with id, title, brief, gardeimg, pubtime and url as Strings;
 * there is no outer status field, so success or failure is not recorded in this type.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class GardenListBean {
    /**
     * Null until set and shared by reference with the caller of setList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String brief;
        private String gardeimg;
        /**
         * pubtime and url are stored verbatim; nothing here checks that url is well formed or that
         * pubtime parses.
         */
        private String pubtime;
        private String url;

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

        public String getGardeimg() {
            return gardeimg;
        }

        public void setGardeimg(String gardeimg) {
            this.gardeimg = gardeimg;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
