/*
 * Pairs ename with evalue, both set only through the constructor since no setters exist.
 */
package com.cyretia.zhaoshang.bean;

public class MapHyBean {
    private String ename;
    private String evalue;

    public MapHyBean(String ename, String evalue) {
        this.ename = ename;
        this.evalue = evalue;
    }

    public String getEname() {
        return ename;
    }

    public String getEvalue() {
        return evalue;
    }
}
