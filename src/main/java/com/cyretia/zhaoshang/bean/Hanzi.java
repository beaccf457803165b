/*
 * Stores two Strings, first and pinyin, with plain getters and setters; neither value is derived
 * from the other here.
 */
package com.cyretia.zhaoshang.bean;

public class Hanzi {
    private String first;
    private String pinyin;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
