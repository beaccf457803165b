/*
 * Wraps one ListBean holding a list of entries with title, description1, province, pubdate and
 * click, all Strings; it shares the title, description1 and pubdate fields with
 * DiscoverSearchBean2's entry and adds province and click.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class JingZhun {
    /**
     * Starts null; reaching an entry goes through getList(), getData() and an index, each of which
     * can fail on an unset bean.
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
            private String title;
            private String description1;
            private String province;
            private String pubdate;
            /**
             * click is a String, so a value like "15" must be parsed before counting or sorting
             * numerically; as text "15" sorts before "9".
             */
            private String click;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription1() {
                return description1;
            }

            public void setDescription1(String description1) {
                this.description1 = description1;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getPubdate() {
                return pubdate;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }
        }
    }
}
