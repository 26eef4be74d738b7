/*
 * Pairs a type string with a cheak flag that starts false and changes only through setCheak.
 */
package com.quadevan.carrenting.entity;

/**
 * 车型标签
 */
public class CarTypeBean {
    private String type;
    private boolean cheak;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheak() {
        return cheak;
    }

    public void setCheak(boolean cheak) {
        this.cheak = cheak;
    }
}
