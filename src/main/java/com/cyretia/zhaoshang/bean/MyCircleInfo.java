/*
 * Holds a status string and a list of entries with tagid, tagname, pic, membernum, fieldid,
 * threadnum, postnum and grade, all kept as Strings with plain getters and setters.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class MyCircleInfo {
    private String status;
    /**
     * Null until set; shared by reference with whoever calls setList or getList.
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
        private String tagid;
        private String tagname;
        private String pic;
        /**
         * membernum, threadnum and postnum are Strings, so any arithmetic or numeric sort needs
         * parsing first; as text, "100" sorts before "20".
         */
        private String membernum;
        /**
         * fieldid is stored as given and is not checked against any other field.
         */
        private String fieldid;
        private String threadnum;
        private String postnum;
        /**
         * grade is free text; no range or set of values is enforced.
         */
        private String grade;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
