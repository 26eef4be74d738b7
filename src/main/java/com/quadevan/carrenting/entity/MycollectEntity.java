/*
 * Holds one entry of the user's saved cars: the car's id, first image, name, indentNum and price,
 * all Strings. carId is the only identifier carried, so an entry is identified by its car rather
 * than by an id of its own.
 */
package com.quadevan.carrenting.entity;

/**
 * 我的收藏
 */
public class MycollectEntity {
    private String carId;
    private String firstImg;
    private String carName;
    private String indentNum;
    private String price;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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

    public String getIndentNum() {
        return indentNum;
    }

    public void setIndentNum(String indentNum) {
        this.indentNum = indentNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
