/*
 * Carries a status string and a flat list of topic rows, each with tid, subject, nickname, viewnum
 * and lastpost as strings.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class TopicList {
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
     * A row holds only these five strings. Fields such as message or face from
     * TopicDetial.InfoBean are not present here.
     */
    public static class ListBean {
        private String tid;
        private String subject;
        private String nickname;
        /**
         * viewnum is text, so numeric sorting needs parsing. lastpost is likewise raw text.
         */
        private String viewnum;
        private String lastpost;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getViewnum() {
            return viewnum;
        }

        public void setViewnum(String viewnum) {
            this.viewnum = viewnum;
        }

        public String getLastpost() {
            return lastpost;
        }

        public void setLastpost(String lastpost) {
            this.lastpost = lastpost;
        }
    }
}
