/*
 * Holds a list of DataBean records, each carrying just an ename string. There is no status field,
 * and getData() returns null until setData() runs.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class RequestBusinessBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String ename;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }
}
