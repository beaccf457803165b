/*
 * Holds a single url string, null until setUrl is called.
 */
package com.cyretia.zhaoshang.bean;

public class BusinessZSW {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
