/*
 * Holds one progress row as four strings: a stage label, its time, and a start and end address. It
 * does not implement Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.cyrevik.lj.driver.pojo;

/**
 * 订单进度的一行
 */
public class OrderProgessBean {

    private String progess;
    private String time;
    private String startAddress;
    private String endAddress;

    public String getProgess() {
        return progess;
    }

    public void setProgess(String progess) {
        this.progess = progess;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }
}
