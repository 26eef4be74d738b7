/*
 * Holds one selectable tag: an id, a type string and a cheak flag.
 */
package com.quadevan.carrenting.entity;

/**
 * 车辆配置标签
 */
public class CarIniBean {
    private String id;
    private String type;
    /**
     * Defaults to false on construction, and only setCheak changes it.
     */
    private boolean cheak;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
