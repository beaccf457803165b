/*
 * Holds a state string and a single ListBean, not a collection despite the field name, whose data
 * list holds id and name pairs. Reading entries takes getList().getData(), with a null check at
 * each step since both start null.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class Country {
    private String state;
    private ListBean list;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

        /**
         * Static nested entry; id and name are both strings and not tied to each other.
         */
        public static class DataBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
