/*
 * Carries a reply with a state string and a list object that in turn wraps the array of items.
 * Each item has id, title, litpic, site and pubdate, all as strings. Getters and setters only read
 * and write their fields.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class ActivityBean {
    /**
     * Stays null until set, as does list.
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
     * Wrapper between the top-level list key and the actual array, so items sit at
     * getList().getList().
     */
    public static class ListBean {
        private List<ListBeanData> list;

        public List<ListBeanData> getList() {
            return list;
        }

        public void setList(List<ListBeanData> list) {
            this.list = list;
        }

        /**
         * One entry of the array; pubdate stays a string and is not parsed here.
         */
        public static class ListBeanData {
            private String id;
            private String title;
            private String litpic;
            private String site;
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

            public String getLitpic() {
                return litpic;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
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
