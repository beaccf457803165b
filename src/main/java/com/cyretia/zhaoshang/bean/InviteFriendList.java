/*
 * Holds a single list of entries with uid, face, nickname and isinvite, all Strings, and has no
 * status field.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class InviteFriendList {
    /**
     * Null until setList runs; the same list object is returned by getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String uid;
        private String face;
        private String nickname;
        /**
         * Kept as a String, so the class puts no restriction on its values; callers decide how to
         * read it.
         */
        private String isinvite;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIsinvite() {
            return isinvite;
        }

        public void setIsinvite(String isinvite) {
            this.isinvite = isinvite;
        }
    }
}
