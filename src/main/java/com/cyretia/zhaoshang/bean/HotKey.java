/*
 * Holds a status string and a list of entries that each carry a single tag String.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class HotKey {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One-field entry; an unset tag is null rather than empty.
     */
    public static class DataBean {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
