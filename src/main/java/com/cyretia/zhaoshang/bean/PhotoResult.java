/*
 * Holds two strings, zt and list. Unlike the other beans, list here is a single String rather than
 * a nested object or a collection.
 */
package com.cyretia.zhaoshang.bean;

public class PhotoResult {
    private String zt;
    private String list;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
