/*
 * Holds a color label's name, its color string and a cheak flag, all with plain accessors.
 */
package com.quadevan.carrenting.entity;

/**
 * 颜色标签：名称与色值
 */
public class ColorTypeBean {
    private String name;
    private String color;
    /**
     * Starts false; setCheak is the only way to change it.
     */
    private boolean cheak;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isCheak() {
        return cheak;
    }

    public void setCheak(boolean cheak) {
        this.cheak = cheak;
    }
}
