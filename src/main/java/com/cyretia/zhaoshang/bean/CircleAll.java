/*
 * Holds a status string and a list of post entries. Each entry carries id, uid, tagid and tagname,
 * author values username, nickname and face, the text fields subject and message, the values
 * zannum, replynum and iszan, and a pic list of image strings. Every field is a string except pic,
 * so nothing is parsed or range-checked here, and all fields stay null until set.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CircleAll {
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        /**
         * Separate from id; the two are set independently and nothing here links them.
         */
        private String uid;
        private String tagid;
        /**
         * Stored next to tagid without any check that the two belong together.
         */
        private String tagname;
        private String face;
        private String type;
        private String username;
        private String nickname;
        private String dateline;
        private String subject;
        private String message;
        /**
         * A string, not a number: any arithmetic means parsing first, e.g. Integer.parseInt("12")
         * + 1 gives 13, and parseInt throws NumberFormatException for null or non-digit text.
         */
        private String zannum;
        private String replynum;
        /**
         * Text rather than boolean, so a missing value stays null instead of defaulting to false.
         */
        private String iszan;
        /**
         * The only list-typed field in an entry; null and empty are different states, and setPic
         * keeps the caller's list without copying.
         */
        private List<String> pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        public String getIszan() {
            return iszan;
        }

        public void setIszan(String iszan) {
            this.iszan = iszan;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }
    }
}
