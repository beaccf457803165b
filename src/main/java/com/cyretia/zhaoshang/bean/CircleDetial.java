/*
 * Holds a status string and one DataBean with pic, tagname, membernum, fieldid, threadnum,
 * postnum, announcement, isjoin and iszhu, all kept as text. No method derives one value from
 * another, so, for example, threadnum and postnum are never checked against each other.
 */
package com.cyretia.zhaoshang.bean;

public class CircleDetial {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String pic;
        private String tagname;
        /**
         * Numeric-looking values such as this stay strings; arithmetic needs parsing first, e.g.
         * Integer.parseInt("20") + 1 gives 21, and parseInt throws NumberFormatException on null
         * or non-digit text.
         */
        private String membernum;
        private String fieldid;
        private String threadnum;
        private String postnum;
        private String announcement;
        /**
         * A string rather than a boolean, so an unset value is null instead of false, and callers
         * compare it with equals.
         */
        private String isjoin;
        /**
         * Also present at the top level of CircleInfo; the two classes store it independently.
         */
        private String iszhu;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getMembernum() {
            return membernum;
        }

        public void setMembernum(String membernum) {
            this.membernum = membernum;
        }

        public String getFieldid() {
            return fieldid;
        }

        public void setFieldid(String fieldid) {
            this.fieldid = fieldid;
        }

        public String getThreadnum() {
            return threadnum;
        }

        public void setThreadnum(String threadnum) {
            this.threadnum = threadnum;
        }

        public String getPostnum() {
            return postnum;
        }

        public void setPostnum(String postnum) {
            this.postnum = postnum;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getIsjoin() {
            return isjoin;
        }

        public void setIsjoin(String isjoin) {
            this.isjoin = isjoin;
        }

        public String getIszhu() {
            return iszhu;
        }

        public void setIszhu(String iszhu) {
            this.iszhu = iszhu;
        }
    }
}
