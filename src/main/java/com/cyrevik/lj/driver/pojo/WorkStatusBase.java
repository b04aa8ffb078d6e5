/*
 * Response holder: the inherited BaseBean fields plus a nested Data. data stays null until
 * setData, so check it before reading the status.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 上下班状态的返回（app/152）
 */
public class WorkStatusBase extends BaseBean implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 1 上班，0 下班
     */
    public static class Data implements Serializable {

        /**
         * Left unset, this reads 0, the off-duty value.
         */
        private int workStatus;

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }
    }
}
