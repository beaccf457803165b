/*
 * Holds one card's details under a single ListBean: uname, position, company, datetime, phone,
 * telphone, fax, email, address, webset, postcode and pic, all as strings. Unlike CardListBean
 * there is no status field and no id, and list is a single object rather than a collection, so
 * callers read values with getList().getX() after checking getList() for null.
 */
package com.cyretia.zhaoshang.bean;

public class CardDetailBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Static nested type, creatable without a CardDetailBean instance; every field starts null and
     * none defaults from another.
     */
    public static class ListBean {
        private String uname;
        private String position;
        private String company;
        /**
         * Kept as raw text; nothing here parses it or checks its format.
         */
        private String datetime;
        private String phone;
        /**
         * Separate from phone; the two are stored independently and neither falls back to the
         * other when empty.
         */
        private String telphone;
        private String fax;
        private String email;
        private String address;
        private String webset;
        private String postcode;
        private String pic;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWebset() {
            return webset;
        }

        public void setWebset(String webset) {
            this.webset = webset;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
