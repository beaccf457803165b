/*
 * Wraps a single ListBean holding one person's profile: nickname, sex, login and join times, face,
 * isfrd, address, three region fields, industry and position. Despite its name, list is one object
 * rather than a collection, and every value is a String with a plain getter and setter.
 */
package com.cyretia.zhaoshang.bean;

public class Frienddetial {
    /**
     * Null until setList is called, so getList().getApp_nickname() throws NullPointerException on
     * an empty bean.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String app_nickname;
        private String sex;
        /**
         * logintime and jointime are Strings; no parsing or time zone handling happens in this
         * class.
         */
        private String logintime;
        private String jointime;
        private String face;
        /**
         * Held as text exactly as set; the class does not interpret it.
         */
        private String isfrd;
        private String address;
        /**
         * app_province, app_city and app_prefectural are independent fields, so nothing keeps them
         * consistent with each other or with address.
         */
        private String app_province;
        private String app_city;
        private String app_prefectural;
        private String industry;
        /**
         * Together with industry, a free-text field with no allowed set of values enforced here.
         */
        private String position;

        public String getApp_nickname() {
            return app_nickname;
        }

        public void setApp_nickname(String app_nickname) {
            this.app_nickname = app_nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getLogintime() {
            return logintime;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public String getJointime() {
            return jointime;
        }

        public void setJointime(String jointime) {
            this.jointime = jointime;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getIsfrd() {
            return isfrd;
        }

        public void setIsfrd(String isfrd) {
            this.isfrd = isfrd;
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

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
