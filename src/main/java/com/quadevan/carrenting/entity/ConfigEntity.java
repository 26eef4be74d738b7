/*
 * Holds reference data as five lists: areas, brands, car types, features and colors. Areas nest
 * one level of children, and brands nest two, series then models, each level in its own static
 * class. Every class implements Serializable, so the whole tree can be serialized as long as the
 * list objects set into it are serializable too. The getters return the stored lists directly, so
 * edits made through them change this object.
 */
package com.quadevan.carrenting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 基础数据：区域、品牌车系车款、车型、配置、颜色
 */
public class ConfigEntity implements Serializable {
    /**
     * Each list is null until its setter runs, so callers must check it before iterating.
     */
    private List<AreasBean> areas;
    private List<BrandsBean> brands;
    private List<TypesBean> types;
    private List<FeatureBean> feature;
    private List<ColorsBean> colors;

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public List<FeatureBean> getFeature() {
        return feature;
    }

    public void setFeature(List<FeatureBean> feature) {
        this.feature = feature;
    }

    public List<ColorsBean> getColors() {
        return colors;
    }

    public void setColors(List<ColorsBean> colors) {
        this.colors = colors;
    }

    /**
     * One top-level area with its sub-areas; this cheack flag and the children's flags are
     * separate, so marking the area never marks its children.
     */
    public static class AreasBean implements Serializable {
        private String mainAreaId;
        private String mainAreaName;
        /**
         * cheack defaults to false, and nothing in this class changes it except setCheack.
         */
        private boolean cheack;
        /**
         * Null until setChildren runs, so callers must handle both a null list and an empty one.
         */
        private List<ChildrenBean> children;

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

        public boolean isCheack() {
            return cheack;
        }

        public void setCheack(boolean cheack) {
            this.cheack = cheack;
        }

        /**
         * Returns the stored list itself, so adding or removing entries changes this area.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A sub-area with its own id, name and cheack flag, which starts false.
         */
        public static class ChildrenBean implements Serializable {
            private String areaId;
            private String areaName;
            private boolean cheack;

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public boolean isCheack() {
                return cheack;
            }

            public void setCheack(boolean cheack) {
                this.cheack = cheack;
            }
        }
    }

    /**
     * A brand at the top of the brand tree; its children are series of type Children2.
     */
    public static class BrandsBean implements Serializable {
        private String brandId;
        private String brandName;
        /**
         * icon is one String stored as given; nothing here loads it.
         */
        private String icon;
        private List<Children2> children;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Walking from brand to model means calling this, then getChildren on each series; either
         * level can be null.
         */
        public List<Children2> getChildren() {
            return children;
        }

        public void setChildren(List<Children2> children) {
            this.children = children;
        }

        /**
         * A series under a brand; its children are models of type Children3.
         */
        public static class Children2 implements Serializable {
            private String seriesId;
            private String seriesName;
            private List<Children3> children;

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

            public List<Children3> getChildren() {
                return children;
            }

            public void setChildren(List<Children3> children) {
                this.children = children;
            }

            /**
             * The leaf of the brand tree: a model id and name with no further children.
             */
            public static class Children3 implements Serializable {
                private String modelId;
                private String modelName;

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
            }
        }
    }

    /**
     * Wraps a single car type String.
     */
    public static class TypesBean implements Serializable {
        private String carType;

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }
    }

    /**
     * A feature id with its name; the two are set independently.
     */
    public static class FeatureBean implements Serializable {
        private String id;
        private String featureName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFeatureName() {
            return featureName;
        }

        public void setFeatureName(String featureName) {
            this.featureName = featureName;
        }
    }

    /**
     * A color name with a hex String; the hex text is stored as given, with no format check.
     */
    public static class ColorsBean implements Serializable {
        private String color;
        private String hex;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getHex() {
            return hex;
        }

        public void setHex(String hex) {
            this.hex = hex;
        }
    }
}
