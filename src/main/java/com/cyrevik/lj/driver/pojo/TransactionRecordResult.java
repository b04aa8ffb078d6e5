/*
 * Extends the common result with a list of transaction records. Each record is a serializable row
 * with an id, type, amount, linked order, time, display label and review status, and keeps its
 * type and status as int codes.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录列表的返回（app/122、123、124）
 */
public class TransactionRecordResult extends BaseBean implements Serializable {

    /**
     * Null until set; callers must handle a null list apart from an empty one.
     */
    private List<TransactionRecord> data;

    public List<TransactionRecord> getData() {
        return data;
    }

    public void setData(List<TransactionRecord> data) {
        this.data = data;
    }

    /**
     * 一条交易记录：type 0 充值，1 提现，2、3 收入；txStatus 0 审核中，1 成功，2 拒绝
     */
    public static class TransactionRecord implements Serializable {

        private int id;
        /**
         * type and txStatus default to 0 when absent, which is also a real code, so a missing
         * value cannot be told apart from a recharge or a record under review.
         */
        private int type;
        /**
         * The amount is text, so totals need parsing first.
         */
        private String money;
        /**
         * orderId defaults to 0 and orderCode to null when they are not set.
         */
        private int orderId;
        private String orderCode;
        private String createdTime;
        private String typeDisplay;
        private int txStatus;
        /**
         * The refusal reason is plain text and stays null unless set.
         */
        private String txRefuseReason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public int getTxStatus() {
            return txStatus;
        }

        public void setTxStatus(int txStatus) {
            this.txStatus = txStatus;
        }

        public String getTxRefuseReason() {
            return txRefuseReason;
        }

        public void setTxRefuseReason(String txRefuseReason) {
            this.txRefuseReason = txRefuseReason;
        }
    }
}
