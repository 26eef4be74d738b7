/*
 * Holds one page of owner orders: an OtherDataBean plus a list of DataBean rows. Only DataBean
 * implements Serializable, so a single row can be serialized but the outer page object cannot.
 */
package com.quadevan.carrenting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车主订单列表（分页）
 */
public class CarownerOrderEntity {
    private OtherDataBean otherData;
    /**
     * Null until setData runs; the getter hands back the stored list itself rather than a copy.
     */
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
     * One order row; every field is a String except state, which is an int.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String indentNo;
        private String carId;
        private String carName;
        private String areaName;
        /**
         * startTime and endTime are plain text; nothing here parses or compares them.
         */
        private String startTime;
        private String endTime;
        private String fistImg;
        /**
         * As a primitive int, state reads 0 when it was never set, so an unset state looks the
         * same as a 0.
         */
        private int state;
        /**
         * isVisitBack is text, not a boolean; compare it as a String and allow for null.
         */
        private String isVisitBack;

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

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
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

        /**
         * Returns 0 for an unset state, unlike the String getters, which return null.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getIsVisitBack() {
            return isVisitBack;
        }

        public void setIsVisitBack(String isVisitBack) {
            this.isVisitBack = isVisitBack;
        }
    }
}
