/*
 * Wraps one ListBean whose data field is a single DataBean, not a list, so one profile record sits
 * two levels deep. The record holds eleven Strings covering nickname, uname, sex, contact fields,
 * company, department, position, industry and face, each with a plain getter and setter.
 */
package com.cyretia.zhaoshang.bean;

public class Message {
    /**
     * Starts null; getList().getData() needs both levels set before any field can be read.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * A single object despite the container-like names list and data; setting a new DataBean
         * replaces the whole record.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The profile record; fields are independent and unvalidated, so any may be null or empty.
         */
        public static class DataBean {
            private String app_nickname;
            private String uname;
            private String sex;
            /**
             * email and phone are stored as given, with no format checks.
             */
            private String email;
            private String phone;
            private String address;
            /**
             * company, department and position are free text with no link to each other.
             */
            private String company;
            private String department;
            private String position;
            private String industry;
            /**
             * face is text as well; this class does not load or check what it refers to.
             */
            private String face;

            public String getApp_nickname() {
                return app_nickname;
            }

            public void setApp_nickname(String app_nickname) {
                this.app_nickname = app_nickname;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }
        }
    }
}
