/*
 * Holds a state string and a ListBean whose select_datalist carries records of title, description1
 * and filename, all as strings. Callers go through getList().getSelect_datalist() with a null
 * check at each step.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class VideoSelectBean {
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
     * The list here is named select_datalist rather than data as in SecretaryCountyBean and
     * TextScroll, so code shared by those shapes won't read it.
     */
    public static class ListBean {
        private List<SelectDatalistBean> select_datalist;

        public List<SelectDatalistBean> getSelect_datalist() {
            return select_datalist;
        }

        public void setSelect_datalist(List<SelectDatalistBean> select_datalist) {
            this.select_datalist = select_datalist;
        }

        /**
         * Each record holds three strings. description1 and filename are stored as given, with no
         * check.
         */
        public static class SelectDatalistBean {
            private String title;
            private String description1;
            private String filename;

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

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }
        }
    }
}
