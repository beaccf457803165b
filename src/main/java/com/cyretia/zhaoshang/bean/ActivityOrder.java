/*
 * Holds one boolean status, which reads false until setStatus is called.
 */
package com.cyretia.zhaoshang.bean;

public class ActivityOrder {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
