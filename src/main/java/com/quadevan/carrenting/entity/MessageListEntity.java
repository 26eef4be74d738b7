/*
 * Holds one page of messages in a conversation. otherData carries the paging total and data
 * carries the messages in list order. The class only stores references, so both fields are null
 * until set and a caller must check before iterating.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 会话中的消息（分页）
 */
public class MessageListEntity {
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
     * One message, made of time, userType, type and msg. userType and type are free Strings whose
     * allowed values are not fixed here, so code that branches on them needs a default path for
     * values it does not expect.
     */
    public static class DataBean {
        private String time;
        private String userType;
        private String type;
        private String msg;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
