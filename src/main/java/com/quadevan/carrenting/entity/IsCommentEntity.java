/*
 * Carries one order awaiting a review: its id, car name, start and end times and first image, all
 * as Strings with plain getters and setters. Times stay unparsed text, so any formatting or
 * comparison of startTime and endTime is left to the caller.
 */
package com.quadevan.carrenting.entity;

/**
 * 待评价的订单
 */
public class IsCommentEntity {
    private String id;
    private String carName;
    private String startTime;
    private String endTime;
    private String fistImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFistImg() {
        return fistImg;
    }

    public void setFistImg(String fistImg) {
        this.fistImg = fistImg;
    }
}
