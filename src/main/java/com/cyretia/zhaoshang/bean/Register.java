/*
 * Holds only a state string, set and read through one getter and setter pair.
 */
package com.cyretia.zhaoshang.bean;

public class Register {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
