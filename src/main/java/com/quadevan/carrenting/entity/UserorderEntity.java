/*
 * Holds one page of the user's orders. otherData gives the paging total and data lists one
 * DataBean per order. Each DataBean implements Serializable, so a single order can be handed to
 * another screen through an Intent extra, while this page holder cannot. All values, including
 * state flags and coordinates, are Strings, so every decision based on them needs a text
 * comparison or a parse.
 */
package com.quadevan.carrenting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户订单列表（分页）
 */
public class UserorderEntity {
    private OtherDataBean otherData;
    private List<DataBean> data;

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public void setOtherData(OtherDataBean otherData) {
        this.otherData = otherData;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order. It is serializable through its String fields alone. No serialVersionUID is
     * declared, so adding or removing a field changes the derived identifier and breaks reading
     * orders serialized earlier.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String indentNo;
        private String carName;
        private String areaName;
        private String startTime;
        private String endTime;
        /**
         * Named fistImg as it stands. Getter and setter use the same spelling, so renaming one
         * without the other breaks the pair.
         */
        private String fistImg;
        /**
         * The order state is opaque text whose allowed values are not defined in this class.
         */
        private String state;
        /**
         * isVisitBack and isComment are flags held as Strings, not booleans, so checks must
         * compare text and cope with null.
         */
        private String isVisitBack;
        private String isComment;
        /**
         * The deposit is text and must be parsed before any arithmetic.
         */
        private String deposit;
        /**
         * lat and lon are Strings and must be parsed before any map or distance use; a null or
         * non-numeric value makes the parse throw.
         */
        private String lat;
        private String lon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndentNo() {
            return indentNo;
        }

        public void setIndentNo(String indentNo) {
            this.indentNo = indentNo;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIsVisitBack() {
            return isVisitBack;
        }

        public void setIsVisitBack(String isVisitBack) {
            this.isVisitBack = isVisitBack;
        }

        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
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
}
