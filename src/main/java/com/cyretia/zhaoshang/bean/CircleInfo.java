/*
 * Holds status and iszhu at the top level with a DataBean that carries only tagid, so reading
 * tagid needs getData().getTagid() after a null check on getData().
 */
package com.cyretia.zhaoshang.bean;

public class CircleInfo {
    private String status;
    private String iszhu;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIszhu() {
        return iszhu;
    }

    public void setIszhu(String iszhu) {
        this.iszhu = iszhu;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder with a single string field.
     */
    public static class DataBean {
        private String tagid;

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }
    }
}
