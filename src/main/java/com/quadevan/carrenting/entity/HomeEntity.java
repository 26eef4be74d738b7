/*
 * Holds everything the home screen shows in one object: four lists, of banners, main areas, areas
 * and hot cars. Each list element is a nested static bean of plain String fields. The class has no
 * logic. Every getter returns the stored reference as it is and every setter replaces it, so a
 * list stays null until its setter runs, and callers that read first must handle null. Both area
 * lists share the AreaDataBean type, so code written for one kind of area entry works for the
 * other.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 首页数据：轮播、主站点、站点、热门车辆
 */
public class HomeEntity {
    /**
     * Banner entries, kept in the order of the list passed to the setter, since the reference is
     * stored rather than copied into a new list.
     */
    private List<BannerDataBean> bannerData;
    /**
     * Main areas and ordinary areas live in separate lists despite sharing a type. Which list an
     * entry belongs to is decided only by which setter received it.
     */
    private List<AreaDataBean> mainArea;
    private List<AreaDataBean> area;
    /**
     * Hot car summaries. Numeric values such as score and price arrive as Strings, so any sorting
     * or arithmetic on them needs parsing first.
     */
    private List<HotCarsBean> hotCars;

    public List<BannerDataBean> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<BannerDataBean> bannerData) {
        this.bannerData = bannerData;
    }

    public List<AreaDataBean> getMainArea() {
        return mainArea;
    }

    public void setMainArea(List<AreaDataBean> mainArea) {
        this.mainArea = mainArea;
    }

    public List<AreaDataBean> getArea() {
        return area;
    }

    public void setArea(List<AreaDataBean> area) {
        this.area = area;
    }

    public List<HotCarsBean> getHotCars() {
        return hotCars;
    }

    public void setHotCars(List<HotCarsBean> hotCars) {
        this.hotCars = hotCars;
    }

    /**
     * One banner: an image plus type, objId and content Strings. Nothing in this class links a
     * type value to whether objId or content is used, so that rule lives with whoever reads the
     * banner.
     */
    public static class BannerDataBean {
        private String img;
        private String type;
        private String objId;
        private String content;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getObjId() {
            return objId;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One area entry, with name, image and type, used by both mainArea and area.
     */
    public static class AreaDataBean {
        private String areaName;
        private String img;
        private String type;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A car summary for the hot list. id identifies the car, and the remaining fields are display
     * text, all held as Strings.
     */
    public static class HotCarsBean {
        private String id;
        private String firstImg;
        private String mainAreaName;
        private String carName;
        private String indentNum;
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

        public String getMainAreaName() {
            return mainAreaName;
        }

        public void setMainAreaName(String mainAreaName) {
            this.mainAreaName = mainAreaName;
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
