/*
 * Holds a status string plus an info string; both stay null until their setters run, and neither
 * is checked here.
 */
package com.cyretia.zhaoshang.bean;

public class AgreeCircle {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
