/*
 * Holds a bank name, an account and an amount as plain text; no formatting or masking happens
 * here.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 提现详情（app/125 的 data，type 为 1）
 */
public class BankInfo implements Serializable {

    private String bankName;
    private String bankAccount;
    /**
     * The amount is a string, so any arithmetic on it needs parsing first.
     */
    private String price;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
