/*
 * Holds a status string and a list of member entries, each with nickname, face, uid and username.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CommonMemberBean {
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
     * Keeps the caller's list without copying, so later changes to it show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String nickname;
        private String face;
        /**
         * uid and username are stored independently; nothing here keeps them consistent or unique
         * across entries, so duplicates in the list pass through unchanged.
         */
        private String uid;
        private String username;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
