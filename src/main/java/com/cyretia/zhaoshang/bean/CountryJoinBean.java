/*
 * Wraps one ListBean that carries two separate lists: list, of DataBean entries with id, title,
 * litpic and description1, and lunbo, of LunboBean entries with id, title and litpic. The two
 * lists are set independently, so their lengths and ids need not match, and there is no top-level
 * status field.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class CountryJoinBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Shares the name list with the outer field but holds DataBean entries;
         * getList().getList() first returns the ListBean, then this List.
         */
        private List<DataBean> list;
        private List<LunboBean> lunbo;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public List<LunboBean> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<LunboBean> lunbo) {
            this.lunbo = lunbo;
        }

        /**
         * Has the same four fields as CountryJoinSearchBean.ListBean.DataBean yet is a different
         * class, so a list of one cannot be assigned to a list of the other.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String litpic;
            private String description1;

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

            public String getDescription1() {
                return description1;
            }

            public void setDescription1(String description1) {
                this.description1 = description1;
            }
        }

        /**
         * Same fields as DataBean minus description1.
         */
        public static class LunboBean {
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
}
