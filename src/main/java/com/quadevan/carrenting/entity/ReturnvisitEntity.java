/*
 * Holds one follow-up record from the platform: the owner's name, the car's number, a remark and a
 * list of payment lines. Each payment line pairs a name with a money String. Nothing here sums or
 * parses the amounts, so a caller that needs a total must parse each paymentMoney itself.
 */
package com.quadevan.carrenting.entity;

import java.util.List;

/**
 * 平台回访记录
 */
public class ReturnvisitEntity {
    private String ownerName;
    private String carNo;
    private String backRemark;
    private List<PaymentBean> payment;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public List<PaymentBean> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentBean> payment) {
        this.payment = payment;
    }

    /**
     * One payment line; both the name and the amount stay as text.
     */
    public static class PaymentBean {
        private String paymentName;
        private String paymentMoney;

        public String getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(String paymentMoney) {
            this.paymentMoney = paymentMoney;
        }
    }
}
