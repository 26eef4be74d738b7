/*
 * Three-level region tree for a picker, where a province holds Citys and each Citys holds Areas.
 * Each level implements IPickerViewData and returns its own name from getPickerViewText, so the
 * picker shows plain names at every level.
 */
package com.common.myapplibrary.picker.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * province_data.json 中的省、市、区三级数据，供三级选择器显示
 */
public class ProvinceEntity implements IPickerViewData {

    private String name;
    /**
     * Null until set; the arealist of each Citys follows the same rule.
     */
    private List<Citys> citylist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Citys> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Citys> citylist) {
        this.citylist = citylist;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Citys implements IPickerViewData {
        private String name;
        private List<Areas> arealist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Areas> getArealist() {
            return arealist;
        }

        public void setArealist(List<Areas> arealist) {
            this.arealist = arealist;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * Leaf level: an area has only a name and no children.
         */
        public static class Areas implements IPickerViewData {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
