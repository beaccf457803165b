/*
 * Pairs a status string with a count that is kept as a String, so callers must parse it before
 * comparing it with numbers.
 */
package com.cyretia.zhaoshang.bean;

public class FriendRequestSize {
    private String status;
    private String count;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
