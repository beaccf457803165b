/*
 * Holds a list, under the field lists, of id and name pairs, both Strings, with plain getters and
 * setters.
 */
package com.cyretia.zhaoshang.bean;

import java.util.List;

public class MapBusinessBean {
    /**
     * Named lists, not list, unlike most sibling types here; the getter and setter follow that
     * name.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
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
