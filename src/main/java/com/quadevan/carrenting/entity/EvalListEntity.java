/*
 * Holds one page of car reviews: an OtherDataBean plus a list of DataBean reviews, each carrying
 * its own list of TagsBean tags.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 车辆评论列表（分页）
 */
public class EvalListEntity {
    private OtherDataBean otherData;
    /**
     * Null until setData runs; getData returns the stored list, not a copy.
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
     * One review: the author fields, creation time and text as Strings, plus its tags.
     */
    public static class DataBean {
        private String headImg;
        private String nickname;
        private String createTime;
        private String content;
        /**
         * tags is null until setTags runs, so a review without tags must be handled whether it
         * arrives as null or as an empty list.
         */
        private List<TagsBean> tags;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * A tag holds only its name, with no id or selection flag.
         */
        public static class TagsBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
