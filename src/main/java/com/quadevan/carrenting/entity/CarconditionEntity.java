/*
 * Holds the image references and a remark that describe a car's condition, each as a plain mutable
 * String with its own getter and setter. No value is checked or converted, so every field stays
 * null until its setter runs, and empty text or null is stored exactly as given.
 */
package com.quadevan.carrenting.entity;

public class CarconditionEntity {

    private String carFrontImg;
    private String carLeftImg;
    private String carRightImg;
    private String carBackImg;
    private String dashboardImg;
    private String remark;
    /**
     * Unlike the per-side image fields, environmentImgs is a single String whatever it carries, so
     * any splitting or joining of its content is left to the code that reads or writes it.
     */
    private String environmentImgs;

    public String getCarRightImg() {
        return carRightImg;
    }

    public void setCarRightImg(String carRightImg) {
        this.carRightImg = carRightImg;
    }

    public String getEnvironmentImgs() {
        return environmentImgs;
    }

    public void setEnvironmentImgs(String environmentImgs) {
        this.environmentImgs = environmentImgs;
    }

    public String getCarBackImg() {
        return carBackImg;
    }

    public void setCarBackImg(String carBackImg) {
        this.carBackImg = carBackImg;
    }

    public String getCarLeftImg() {
        return carLeftImg;
    }

    public void setCarLeftImg(String carLeftImg) {
        this.carLeftImg = carLeftImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCarFrontImg() {
        return carFrontImg;
    }

    public void setCarFrontImg(String carFrontImg) {
        this.carFrontImg = carFrontImg;
    }

    public String getDashboardImg() {
        return dashboardImg;
    }

    public void setDashboardImg(String dashboardImg) {
        this.dashboardImg = dashboardImg;
    }
}
