/*
 * Groups three parts under one status string: a single info holder, a list of clickusers and a
 * list of messages. InfoBean carries username, nickname, dateline, face, message, zannum, replynum
 * and a pic list; each ClickusersBean has only username and face; each MessagesBean records cid,
 * message and the from and to names and nicknames. Nothing ties the lists' lengths to zannum or
 * replynum, so a caller showing both must not assume they agree.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CircleBean {
    private String status;
    /**
     * A single InfoBean, unlike the two list fields; null when setInfo was never called.
     */
    private InfoBean info;
    /**
     * Kept as the given list reference; each element holds only username and face.
     */
    private List<ClickusersBean> clickusers;
    private List<MessagesBean> messages;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ClickusersBean> getClickusers() {
        return clickusers;
    }

    public void setClickusers(List<ClickusersBean> clickusers) {
        this.clickusers = clickusers;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * Mirrors most of CircleAll.ListBean's fields but lacks id, uid, tagid, tagname, type, subject
     * and iszan, and the two types are not related by inheritance.
     */
    public static class InfoBean {
        private String username;
        private String nickname;
        private String dateline;
        private String face;
        private String message;
        private String zannum;
        private String replynum;
        private List<String> pic;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getZannum() {
            return zannum;
        }

        public void setZannum(String zannum) {
            this.zannum = zannum;
        }

        public String getReplynum() {
            return replynum;
        }

        public void setReplynum(String replynum) {
            this.replynum = replynum;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }
    }

    public static class ClickusersBean {
        private String username;
        private String face;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    /**
     * Each message names both ends twice: fromname, toname, fromnickname and tonickname are four
     * separate fields, so choosing between name and nickname for display is left to callers.
     */
    public static class MessagesBean {
        /**
         * The only identifier in a message entry; duplicates are not detected here.
         */
        private String cid;
        private String message;
        private String fromnickname;
        private String tonickname;
        private String fromname;
        private String toname;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFromnickname() {
            return fromnickname;
        }

        public void setFromnickname(String fromnickname) {
            this.fromnickname = fromnickname;
        }

        public String getTonickname() {
            return tonickname;
        }

        public void setTonickname(String tonickname) {
            this.tonickname = tonickname;
        }

        public String getFromname() {
            return fromname;
        }

        public void setFromname(String fromname) {
            this.fromname = fromname;
        }

        public String getToname() {
            return toname;
        }

        public void setToname(String toname) {
            this.toname = toname;
        }
    }
}
