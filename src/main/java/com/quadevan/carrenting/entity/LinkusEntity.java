/*
 * Holds the contact details shown to users: a phone, a mail address and an image, as three plain
 * String fields with getters and setters and no validation.
 */
package com.quadevan.carrenting.entity;

/**
 * 联系我们
 */
public class LinkusEntity {
    private String phone;
    private String mail;
    private String img;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
