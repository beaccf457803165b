/*
 * Wraps one ListBean, which holds a list of entries with id, title and litpic, giving a two-step
 * path from the bean to the entries.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class HomeBean {
    /**
     * Both this field and ListBean.data start null, so callers need two null checks.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String title;
            /**
             * Stored as text; nothing here checks or builds its value.
             */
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
}
