/*
 * Holds a status string and a list of entries, each with tagid, pic, tagname and nickname as
 * strings.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CircleRequest {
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
     * Stores the list reference as given; an empty list and null are distinct, so callers
     * iterating it must handle both.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Shares the tagid, tagname and pic names with other circle types here but is a separate
     * static type, and nothing converts between them.
     */
    public static class ListBean {
        private String tagid;
        private String pic;
        private String tagname;
        private String nickname;

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
