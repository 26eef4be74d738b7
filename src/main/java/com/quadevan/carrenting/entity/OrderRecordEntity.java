/*
 * Holds one page of account income and spending records. otherData gives the paging total and data
 * the records. Each record reuses CarownerOrderEntity.DataBean for its order details, so changing
 * that class also changes what every record here carries.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 账户收支记录（分页）
 */
public class OrderRecordEntity {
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

    public static class DataBean {
        private String indentNo;
        private String time;
        /**
         * The amount as text; whether a record counts as income or spending is not encoded in a
         * field of this class.
         */
        private String money;
        /**
         * Order details for this record. It stays null until set, and then only indentNo, time and
         * money can be read.
         */
        private CarownerOrderEntity.DataBean indentInfo;

        public String getIndentNo() {
            return indentNo;
        }

        public void setIndentNo(String indentNo) {
            this.indentNo = indentNo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public CarownerOrderEntity.DataBean getIndentInfo() {
            return indentInfo;
        }

        public void setIndentInfo(CarownerOrderEntity.DataBean indentInfo) {
            this.indentInfo = indentInfo;
        }
    }
}
