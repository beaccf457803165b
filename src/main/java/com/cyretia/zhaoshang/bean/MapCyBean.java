/*
 * Holds a list of entries each with compname and linkurl as Strings; the bean does not check or
 * resolve linkurl.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class MapCyBean {
    /**
     * Null until setData is called; held by reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String compname;
        private String linkurl;

        public String getCompname() {
            return compname;
        }

        public void setCompname(String compname) {
            this.compname = compname;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
