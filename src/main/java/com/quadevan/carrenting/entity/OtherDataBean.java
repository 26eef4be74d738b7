/*
 * Holds the single int total shared by the paged list holders; as a primitive it reads 0, never
 * null, until set.
 */
package com.quadevan.carrenting.entity;

/**
 * 分页列表的附加数据：total为总页数
 */
public class OtherDataBean {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
