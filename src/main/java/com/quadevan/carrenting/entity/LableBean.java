/*
 * Holds one selectable tag with an id, a name and a mutable boolean checked flag. The flag starts
 * false, so a list of these can record a user's picks in place by toggling each bean.
 */
package com.quadevan.carrenting.entity;

/**
 * 取消订单与评价的标签
 */
public class LableBean {
    private String id;
    private String tagName;
    private boolean cheak;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isCheak() {
        return cheak;
    }

    public void setCheak(boolean cheak) {
        this.cheak = cheak;
    }
}
