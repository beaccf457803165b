/*
 * Holds a state string and one profile, kept in a ListBean of thirteen String fields: ids,
 * nickname, face, position, address, three app_ location values, and the zfurl and zsurl strings.
 * Although the field is named list, it is a single object, so callers read values as
 * getList().getApp_city() and so on, checking getList() for null first. Ids such as mid are
 * strings too, so any numeric use needs parsing by the caller.
 */
package com.cyretia.zhaoshang.bean;

public class Person {
    private String state;
    private ListBean list;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * A plain holder with one getter and one setter per field. Setters store values as given and
     * getters return them unchanged, so an empty string and null stay distinct.
     */
    public static class ListBean {
        private String mid;
        private String app_nickname;
        private String face;
        private String position;
        private String address;
        /**
         * app_province, app_city and app_prefectural are three separate strings. Nothing ties them
         * together, so a caller that changes one must set the others itself if they should agree.
         */
        private String app_province;
        private String app_city;
        private String app_prefectural;
        /**
         * This field is named zfurl, while Result.ListBean and RovermentsIp use zfwurl, so code
         * copying values between these beans must map the names by hand.
         */
        private String zfurl;
        private String zsurl;
        private String pid;
        private String cid;
        private String xid;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getApp_nickname() {
            return app_nickname;
        }

        public void setApp_nickname(String app_nickname) {
            this.app_nickname = app_nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getApp_province() {
            return app_province;
        }

        public void setApp_province(String app_province) {
            this.app_province = app_province;
        }

        public String getApp_city() {
            return app_city;
        }

        public void setApp_city(String app_city) {
            this.app_city = app_city;
        }

        public String getApp_prefectural() {
            return app_prefectural;
        }

        public void setApp_prefectural(String app_prefectural) {
            this.app_prefectural = app_prefectural;
        }

        public String getZfurl() {
            return zfurl;
        }

        public void setZfurl(String zfurl) {
            this.zfurl = zfurl;
        }

        public String getZsurl() {
            return zsurl;
        }

        public void setZsurl(String zsurl) {
            this.zsurl = zsurl;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getXid() {
            return xid;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }
    }
}
