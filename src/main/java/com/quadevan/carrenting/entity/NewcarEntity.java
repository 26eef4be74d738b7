/*
 * Holds one page of newly listed cars. otherData gives the paging total and data holds one
 * DataBean per car. Both fields start null, and the getters return the stored references directly.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 最新上架的车辆
 */
public class NewcarEntity {
    private OtherDataBean otherData;
    private List<DataBean> data;

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One listed car with its id, first image, name, main area name and price. Every field is a
     * String, so price must be parsed before any sorting or summing, and each field is null until
     * its setter runs.
     */
    public static class DataBean {
        private String id;
        private String firstImg;
        private String carName;
        private String mainAreaName;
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

        public String getMainAreaName() {
            return mainAreaName;
        }

        public void setMainAreaName(String mainAreaName) {
            this.mainAreaName = mainAreaName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
