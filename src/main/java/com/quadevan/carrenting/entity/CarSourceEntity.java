/*
 * Holds one row of a car source list: seven String fields whose getters and setters store and
 * return values unchanged.
 */
package com.quadevan.carrenting.entity;

/**
 * 我的车源列表项
 */
public class CarSourceEntity {
    private String id;
    private String firstImg;
    private String carName;
    private String carNo;
    /**
     * price is text; parse it before numeric use, and expect null when it is unset.
     */
    private String price;
    /**
     * state and auditState are kept apart; no setter updates one from the other, so each must be
     * set and read on its own.
     */
    private String state;
    private String auditState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public void setFirstImg(String firstImg) {
        this.firstImg = firstImg;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }
}
