/*
 * Holds the user record returned at login: an id, a token and profile fields, all Strings with
 * plain getters and setters. No field is checked or reformatted here, so sex and birthday keep
 * exactly the text they were set with.
 */
package com.quadevan.carrenting.entity;

/**
 * 登录返回的用户信息
 */
public class LoginEntity {
    private String id;
    /**
     * Stored as given; this class neither checks the token nor tracks its expiry.
     */
    private String token;
    private String nickname;
    private String sex;
    private String mail;
    private String headImg;
    private String birthday;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
