/*
 * Holds one page of a filtered car list: a list of DataBean rows plus an OtherDataBean, each with
 * plain accessors.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 按条件查询的车辆列表（分页）
 */
public class CarListFilterEntity {
    /**
     * Stored and returned as is; this class never reads it.
     */
    private OtherDataBean otherData;
    /**
     * Null until setData runs; getData returns that same list, so changes made to it show through
     * this object.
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
     * One row per car in the page; every field is a String, so counts, scores and prices must be
     * parsed before arithmetic.
     */
    public static class DataBean {
        private String id;
        private String firstImg;
        private String carName;
        private String indentNum;
        /**
         * score is text, and an unset value reads as null, not zero.
         */
        private String score;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
