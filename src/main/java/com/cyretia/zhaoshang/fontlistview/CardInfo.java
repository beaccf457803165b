/*
 * Holds the six text fields of one contact card (company, contact, address, phone, email and
 * title) with plain getters and setters and no validation.
 */
package com.cyretia.zhaoshang.fontlistview;

public class CardInfo {


    //公司  联系人  地址  电话  邮箱  职务

    String company;
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String contact;
    String address;
    String phone;
    String email;
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Takes contact before company, the reverse of the field order, so callers must pass the
     * arguments in this order.
     */
    public CardInfo(String contact, String company, String address, String phone, String email, String title) {
        super();
        this.company = company;
        this.contact = contact;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.title = title;
    }
}
