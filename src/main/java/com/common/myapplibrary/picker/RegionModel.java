/*
 * Plain holder for one region: a name plus a list of City entries, each with a name, a pinyin
 * spelling and a first value; every field stays null until its setter runs.
 */
package com.common.myapplibrary.picker;

import java.util.List;

/**
 * province_data.json 中的省份及其城市（城市带拼音与首字母）
 */
public class RegionModel {

    private String name;
    /**
     * Null until setCitylist is called, so code looping over getCitylist must allow for that.
     */
    private List<City> citylist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<City> citylist) {
        this.citylist = citylist;
    }

    public static class City {
        private String name;
        private String pinyin;
        private String first;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }
    }
}
