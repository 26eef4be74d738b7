/*
 * Holds the user's balance as a String, which keeps the exact text it was set with and must be
 * parsed before any arithmetic.
 */
package com.quadevan.carrenting.entity;

/**
 * 用户信息
 */
public class UserInfoEntity {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
