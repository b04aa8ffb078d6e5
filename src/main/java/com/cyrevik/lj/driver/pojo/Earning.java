/*
 * Holds an income breakdown as three text amounts: the agent amount, the insurance and the price.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 收入详情（app/125 的 data，type 不为 1）
 */
public class Earning implements Serializable {

    private String agentAmount;
    private String insurance;
    /**
     * All amounts are strings, so totals or differences need parsing first, and nothing here
     * checks that they add up.
     */
    private String price;

    public String getAgentAmount() {
        return agentAmount;
    }

    public void setAgentAmount(String agentAmount) {
        this.agentAmount = agentAmount;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
