/*
 * Holds a status string and a list of entries with id, uid, tagid, type, subject, message and
 * dateline, all Strings, passed through plain getters and setters without checks.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class MyCircleActivity {
    private String status;
    /**
     * Null until setList runs; the getter returns the list it was given, so edits through either
     * reference affect the same data.
     */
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
         * uid and tagid are kept as text, so matching them against numeric ids needs parsing or
         * string comparison.
         */
        private String uid;
        private String tagid;
        /**
         * type is a free String; this class enforces no set of allowed values.
         */
        private String type;
        private String subject;
        private String message;
        /**
         * dateline is stored verbatim with no time parsing.
         */
        private String dateline;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
