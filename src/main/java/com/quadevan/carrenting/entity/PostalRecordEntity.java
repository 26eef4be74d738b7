/*
 * Holds one page of withdrawal records. otherData gives the paging total and data lists
 * PostalRecord entries. Only PostalRecord implements Serializable, not this page holder, so a
 * single record can be placed in a Bundle or Intent extra but the whole page cannot be passed that
 * way.
 */
package com.quadevan.carrenting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录（分页）
 */
public class PostalRecordEntity {
    private OtherDataBean otherData;
    private List<PostalRecord> data;

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public void setOtherData(OtherDataBean otherData) {
        this.otherData = otherData;
    }

    public List<PostalRecord> getData() {
        return data;
    }

    public void setData(List<PostalRecord> data) {
        this.data = data;
    }

    /**
     * One withdrawal record. All its fields are Strings, so default Java serialization covers it
     * without custom code. No serialVersionUID is declared, so the JVM derives one from the class
     * shape, and adding or removing a field makes previously serialized records unreadable.
     */
    public static class PostalRecord implements Serializable {
        private String createTime;
        /**
         * The audit state is opaque text whose values are not defined in this class.
         */
        private String auditState;
        private String sourceMoney;
        private String withdrawType;
        private String moneyType;
        private String account;
        private String recieveName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getSourceMoney() {
            return sourceMoney;
        }

        public void setSourceMoney(String sourceMoney) {
            this.sourceMoney = sourceMoney;
        }

        public String getWithdrawType() {
            return withdrawType;
        }

        public String getMoneyType() {
            return moneyType;
        }

        public String getAccount() {
            return account;
        }

        public String getRecieveName() {
            return recieveName;
        }
    }
}
