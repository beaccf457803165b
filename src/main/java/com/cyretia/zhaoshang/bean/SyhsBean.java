/*
 * Holds a list of DataBean records made of uname, dtime and msg strings. There is no status or
 * wrapping object, so getData() is the whole content.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class SyhsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uname;
        /**
         * dtime stays raw text, and this class does no parsing or formatting of it.
         */
        private String dtime;
        private String msg;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
