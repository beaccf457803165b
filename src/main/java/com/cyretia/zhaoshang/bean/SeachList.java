package com.cyretia.zhaoshang.bean;

import java.util.List;

/**
 * Carries a status string and a flat list of ListBean records, each holding face, app_nickname,
 * userid and isfrd as strings.
 */
public class SeachList {
    private String status;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the list reference as given, so later changes to that list are seen through
     * getList().
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each row has a userid where Person.ListBean has mid, so code that reads both shapes must use
     * the matching getter for each.
     */
    public static class ListBean {
        private String face;
        private String app_nickname;
        private String userid;
        /**
         * isfrd is a String, not a boolean, so callers compare it as text. This class gives no
         * meaning to its values.
         */
        private String isfrd;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getApp_nickname() {
            return app_nickname;
        }

        public void setApp_nickname(String app_nickname) {
            this.app_nickname = app_nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getIsfrd() {
            return isfrd;
        }

        public void setIsfrd(String isfrd) {
            this.isfrd = isfrd;
        }
    }
}
