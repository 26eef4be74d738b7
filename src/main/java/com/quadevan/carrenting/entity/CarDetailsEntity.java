/*
 * Plain mutable holder for one car's detail record: 49 String fields, each with a getter that
 * returns the stored reference and a setter that replaces it. There is no validation, no default
 * and no link between fields. It implements Serializable, and because every field is a String the
 * whole object serializes with no extra work.
 */
package com.quadevan.carrenting.entity;

import java.io.Serializable;

/**
 * 车主看到的车辆详情
 */
public class CarDetailsEntity implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs, so callers must null-check
     * any value they read.
     */
    private String id;
    /**
     * This is one String despite the plural name; nothing here splits or counts its contents.
     */
    private String carImgs;
    /**
     * auditState and state are separate values; setting one never changes the other.
     */
    private String auditState;
    /**
     * Held independently of auditState; nothing here requires a remark for any state.
     */
    private String auditRemark;
    private String state;
    /**
     * Each id sits next to its display name, but the setters keep no pairing: changing brandId
     * leaves brandName as it was, and the same holds for series and model.
     */
    private String brandId;
    private String brandName;
    private String seriesId;
    private String seriesName;
    private String modelId;
    private String modelName;
    private String carName;
    /**
     * carNo and vinNo are free text; no format or length is checked.
     */
    private String carNo;
    private String vinNo;
    /**
     * featureIds and featureName are stored separately, so their contents can disagree if only one
     * of them is updated.
     */
    private String featureIds;
    private String featureName;
    private String color;
    private String carType;
    /**
     * seat, door, power and kmpl are Strings even where they read as numbers, so arithmetic needs
     * parsing, which throws NumberFormatException on non-numeric text.
     */
    private String seat;
    private String door;
    private String power;
    private String kmpl;
    private String gearBoc;
    /**
     * price and the three discount fields are independent Strings with no relation enforced here,
     * so any sum or comparison must parse them first.
     */
    private String price;
    private String firstDiscount;
    private String secondDiscount;
    private String thirdDiscount;
    /**
     * isAirport is a String, not a boolean, so tests against it must compare text and handle null.
     */
    private String isAirport;
    /**
     * mainAreaId/mainAreaName and areaIds/areaName are two separate pairs; setting one pair leaves
     * the other unchanged.
     */
    private String mainAreaId;
    private String mainAreaName;
    private String areaIds;
    private String areaName;
    private String address;
    /**
     * lon and lat are text; Double.parseDouble throws NullPointerException while either is still
     * null and NumberFormatException on other non-numeric text.
     */
    private String lon;
    private String lat;
    /**
     * timeStr is kept exactly as set; no date or time parsing happens here.
     */
    private String timeStr;
    /**
     * limitMiles and milePrice are Strings, so any arithmetic combining them requires parsing both
     * first.
     */
    private String limitMiles;
    private String milePrice;
    private String remarks;
    private String intro;
    /**
     * The owner and contact fields are stored as given; none is trimmed or checked for format.
     */
    private String ownerName;
    private String driveLicence;
    private String linkPhone;
    private String wechatNo;
    private String mail;
    /**
     * Each of the four image fields holds one String; this class never loads or checks what they
     * refer to.
     */
    private String driveLicenceFrontImg;
    private String driveLicenceBackImg;
    private String carLicenceImg;
    private String insuranceImg;

    public String getId() {
        return id;
    }

    /**
     * Replaces only the id; no other field changes with it, and null is accepted.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCarImgs() {
        return carImgs;
    }

    public void setCarImgs(String carImgs) {
        this.carImgs = carImgs;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * Returns the state text as stored, so callers compare it as a String.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Does not clear or update brandName; callers that change the brand must set both fields.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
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

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getFeatureIds() {
        return featureIds;
    }

    public void setFeatureIds(String featureIds) {
        this.featureIds = featureIds;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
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

    /**
     * Returns the raw text; an unset price reads as null rather than zero.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Returns the stored text unchanged, null included; nothing here converts it to a boolean.
     */
    public String getIsAirport() {
        return isAirport;
    }

    public void setIsAirport(String isAirport) {
        this.isAirport = isAirport;
    }

    public String getMainAreaId() {
        return mainAreaId;
    }

    public void setMainAreaId(String mainAreaId) {
        this.mainAreaId = mainAreaId;
    }

    public String getMainAreaName() {
        return mainAreaName;
    }

    public void setMainAreaName(String mainAreaName) {
        this.mainAreaName = mainAreaName;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns text, not a number; parse it before any numeric use.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getLimitMiles() {
        return limitMiles;
    }

    public void setLimitMiles(String limitMiles) {
        this.limitMiles = limitMiles;
    }

    public String getMilePrice() {
        return milePrice;
    }

    public void setMilePrice(String milePrice) {
        this.milePrice = milePrice;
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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDriveLicence() {
        return driveLicence;
    }

    public void setDriveLicence(String driveLicence) {
        this.driveLicence = driveLicence;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getDriveLicenceFrontImg() {
        return driveLicenceFrontImg;
    }

    public void setDriveLicenceFrontImg(String driveLicenceFrontImg) {
        this.driveLicenceFrontImg = driveLicenceFrontImg;
    }

    public String getDriveLicenceBackImg() {
        return driveLicenceBackImg;
    }

    public void setDriveLicenceBackImg(String driveLicenceBackImg) {
        this.driveLicenceBackImg = driveLicenceBackImg;
    }

    public String getCarLicenceImg() {
        return carLicenceImg;
    }

    public void setCarLicenceImg(String carLicenceImg) {
        this.carLicenceImg = carLicenceImg;
    }

    public String getInsuranceImg() {
        return insuranceImg;
    }

    public void setInsuranceImg(String insuranceImg) {
        this.insuranceImg = insuranceImg;
    }
}
