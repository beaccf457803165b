/*
 * Two-level tree with no status field: a list of DataBean, each holding a name and a shi list of
 * ShiBean, where every ShiBean pairs its own name with a url. Looking up a url means iterating
 * data, then that entry's shi list, and either list may be null if never set.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CityJiGuan {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private List<ShiBean> shi;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ShiBean> getShi() {
            return shi;
        }

        public void setShi(List<ShiBean> shi) {
            this.shi = shi;
        }

        public static class ShiBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
