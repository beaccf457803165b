/*
 * Pairs a primitive boolean status with an info string; status reads false until set, while info
 * stays null.
 */
package com.cyretia.zhaoshang.bean;

public class CommitBean {
    private boolean status;
    private String info;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
