/*
 * Holds one topic in full: a status string, an InfoBean with user names, dateline, subject,
 * message, counts, face and tag, a list of ClickusersBean entries, a list of pic strings and a
 * list of MessagesBean items. The top-level fields are independent of one another, so a caller
 * building a page reads each getter separately and must treat info and each of the three lists as
 * possibly null. Nothing links a MessagesBean to the InfoBean except the name strings both carry.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class TopicDetial {
    private String status;
    private InfoBean info;
    private List<ClickusersBean> clickusers;
    /**
     * pic is a list of bare strings rather than beans, so each entry is used exactly as given.
     */
    private List<String> pic;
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

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * Every field is a string, including likenum and replynum, so counting or comparing them needs
     * parsing by the caller.
     */
    public static class InfoBean {
        private String username;
        private String nickname;
        /**
         * dateline is raw text, and no parsing is done on it here.
         */
        private String dateline;
        private String subject;
        private String message;
        /**
         * likenum and replynum are stored text. Nothing here keeps replynum in step with the size
         * of the messages list.
         */
        private String likenum;
        private String replynum;
        private String face;
        /**
         * tagname and tagid are set independently, and nothing here checks that they belong
         * together.
         */
        private String tagname;
        private String tagid;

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

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLikenum() {
            return likenum;
        }

        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getReplynum() {
            return replynum;
        }

        public void setReplynum(String replynum) {
            this.replynum = replynum;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }
    }

    /**
     * One entry in clickusers, holding only face and username strings.
     */
    public static class ClickusersBean {
        private String face;
        private String username;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Each message has a pid plus two pairs of names: fromnickname and tonickname alongside
     * fromname and toname. Both pairs are kept, so code that shows a message must choose which
     * pair to display.
     */
    public static class MessagesBean {
        private String pid;
        /**
         * This message field is separate from InfoBean's field of the same name. Setting one does
         * not touch the other.
         */
        private String message;
        private String fromnickname;
        private String tonickname;
        private String fromname;
        private String toname;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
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
