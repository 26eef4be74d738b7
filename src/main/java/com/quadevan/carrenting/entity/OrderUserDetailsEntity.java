/*
 * Carries the details of one rental order as mutable String properties, each read and written
 * through a plain getter and setter pair with no checks. Even values such as price, days and
 * deposit are kept as text, so callers must parse them and handle null, empty or non-numeric input
 * themselves. Nothing links the fields: totalPrice and totalPayment are stored as given and are
 * never computed from price, days or deposit.
 */
package com.quadevan.carrenting.entity;

public class OrderUserDetailsEntity {

    /**
     * Names such as limi, kmpl, milePric and gearBoc are used as they stand by their getters and
     * setters, so renaming an accessor changes the bean property name seen by any code that maps
     * this class through its accessors.
     */
    private String power;
    private String price;
    private String carNo;
    private String kmpl;
    private String milePric;
    private String totalPayment;
    private String limi;
    private String lon;
    private String days;
    private String deposit;
    private String area;
    private String travelCost;
    private String seat;

    public String getTravelCost() {
        return travelCost;
    }

    public void setTravelCost(String travelCost) {
        this.travelCost = travelCost;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGearBoc() {
        return gearBoc;
    }

    public void setGearBoc(String gearBoc) {
        this.gearBoc = gearBoc;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    /**
     * These fields are declared after methods that already use them, which Java allows because
     * fields are visible throughout the class, so their position has no effect.
     */
    private String gearBoc;
    private String door;
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * featureName and totalPrice are likewise declared below their accessors, while lat keeps its
     * getter and setter at the end of the class.
     */
    private String featureName;
    private String totalPrice;
    private String lat;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLimi() {
        return limi;
    }

    public void setLimi(String limi) {
        this.limi = limi;
    }

    public String getMilePric() {
        return milePric;
    }

    public void setMilePric(String milePric) {
        this.milePric = milePric;
    }

    public String getKmpl() {
        return kmpl;
    }

    public void setKmpl(String kmpl) {
        this.kmpl = kmpl;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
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

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
