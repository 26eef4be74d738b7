/*
 * Holds everything the car detail screen shows about one car: identity, prices and three
 * discounts, deposit and mileage limit, ratings, specifications, pickup locations and tag counts.
 * All scalar values are Strings, so numbers and flags must be parsed by the reader. The object and
 * both nested types implement Serializable, so a whole detail object can travel in a Bundle or
 * Intent extra. Fields are null until set, and the getters return stored references without
 * copying.
 */
package com.quadevan.carrenting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户看到的车辆详情
 */
public class UsercarDetailsEntity implements Serializable {
    /**
     * Serialization walks every field. If Areainfo or Tags stopped implementing Serializable,
     * serializing this object would throw NotSerializableException. No serialVersionUID is
     * declared, so changing the fields also changes the derived one.
     */
    private String id;
    private String carName;
    /**
     * Images arrive in a single String rather than a list, so how several images are separated is
     * decided by the code that reads it.
     */
    private String carImgs;
    private String price;
    /**
     * price and originalPrice are separate texts, so any markdown display compares them only after
     * both are parsed.
     */
    private String originalPrice;
    /**
     * The three discounts are independent Strings. This class does not order them or apply them to
     * price.
     */
    private String firstDiscount;
    private String secondDiscount;
    private String thirdDiscount;
    private String deposit;
    private String limitMiles;
    private String indentNum;
    private String score;
    /**
     * isAirport and isConllection are flags held as Strings, not booleans, so checks must compare
     * text and cope with null.
     */
    private String isAirport;
    private String isConllection;
    /**
     * areaInfo and airportInfo share the Areainfo type, so the same location-handling code serves
     * both. Either may be null when that location is not set.
     */
    private Areainfo areaInfo;
    private Areainfo airportInfo;
    private String seat;
    private String door;
    private String color;
    private String power;
    private String kmpl;
    private String gearBoc;
    private String featureName;
    private String commentNum;
    private String remarks;
    private String intro;
    private String state;
    private String timeStr;
    /**
     * Tag counts. The List implementation passed to setTags must itself be serializable, such as
     * an ArrayList, or serializing this object fails.
     */
    private List<Tags> tags;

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

    public String getCarImgs() {
        return carImgs;
    }

    public void setCarImgs(String carImgs) {
        this.carImgs = carImgs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getFirstDiscount() {
        return firstDiscount;
    }

    public void setFirstDiscount(String firstDiscount) {
        this.firstDiscount = firstDiscount;
    }

    public String getSecondDiscount() {
        return secondDiscount;
    }

    public void setSecondDiscount(String secondDiscount) {
        this.secondDiscount = secondDiscount;
    }

    public String getThirdDiscount() {
        return thirdDiscount;
    }

    public void setThirdDiscount(String thirdDiscount) {
        this.thirdDiscount = thirdDiscount;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getLimitMiles() {
        return limitMiles;
    }

    public void setLimitMiles(String limitMiles) {
        this.limitMiles = limitMiles;
    }

    public String getIndentNum() {
        return indentNum;
    }

    public void setIndentNum(String indentNum) {
        this.indentNum = indentNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIsAirport() {
        return isAirport;
    }

    public void setIsAirport(String isAirport) {
        this.isAirport = isAirport;
    }

    public String getIsConllection() {
        return isConllection;
    }

    public void setIsConllection(String isConllection) {
        this.isConllection = isConllection;
    }

    public Areainfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(Areainfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public Areainfo getAirportInfo() {
        return airportInfo;
    }

    public void setAirportInfo(Areainfo airportInfo) {
        this.airportInfo = airportInfo;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getKmpl() {
        return kmpl;
    }

    public void setKmpl(String kmpl) {
        this.kmpl = kmpl;
    }

    public String getGearBoc() {
        return gearBoc;
    }

    public void setGearBoc(String gearBoc) {
        this.gearBoc = gearBoc;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    /**
     * A named place with coordinates. lat and lon are Strings, so they must be converted, for
     * example with Double.parseDouble, before use on a map. A null or non-numeric value makes that
     * conversion throw.
     */
    public static class Areainfo implements Serializable {
        private String areaName;
        private String lat;
        private String lon;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }

    /**
     * A tag name with its count. num is text, so comparing or adding counts requires parsing.
     */
    public static class Tags implements Serializable {
        private String tagName;
        private String num;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
