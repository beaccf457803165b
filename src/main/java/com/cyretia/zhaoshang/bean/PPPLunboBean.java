/*
 * Holds a flat list of records of id, title and litpic strings. It has the same shape as
 * PPPListBean without the brief field, so code that needs brief can't take this class in its
 * place.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class PPPLunboBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each record carries only these three strings, and nothing checks or trims them.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String litpic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }
    }
}
