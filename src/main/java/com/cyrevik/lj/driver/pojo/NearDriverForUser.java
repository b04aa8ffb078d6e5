/*
 * Describes one nearby driver as plain fields that can cross process or component boundaries
 * either as a Parcel or through Java serialization. writeToParcel and CREATOR must keep the same
 * field order: eight strings, then six ints, then two doubles. Adding or reordering a field in
 * only one of them shifts every later read.
 */
package com.cyrevik.lj.driver.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NearDriverForUser implements Parcelable,Serializable {

    private String driverCode;
    private String photo;
    private String offTotalTime;
    /**
     * birthplace, mobile, driveAge and driveNum have no accessors here; they are set and read only
     * by the parcel code.
     */
    private String birthplace;
    private String name;
    private String account;
    private String mobile;
    private String backhomeAddress;
    private int score;
    private int distance;
    private int dutyStatus;
    private int driveAge;
    private int driverId;
    private int driveNum;
    private double longitude;
    private double latitude;

    public NearDriverForUser(){

    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOffTotalTime() {
        return offTotalTime;
    }

    public void setOffTotalTime(String offTotalTime) {
        this.offTotalTime = offTotalTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBackhomeAddress() {
        return backhomeAddress;
    }

    public void setBackhomeAddress(String backhomeAddress) {
        this.backhomeAddress = backhomeAddress;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDutyStatus() {
        return dutyStatus;
    }

    public void setDutyStatus(int dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the same CREATOR instance that the Parcelable machinery looks up by field name.
     */
    public static Creator<NearDriverForUser> getCreator() {
        return CREATOR;
    }


    /**
     * Builds each instance with the no-argument constructor and assigns the private fields
     * directly. A null string that was written comes back as null.
     */
    public static final Creator<NearDriverForUser> CREATOR = new Creator<NearDriverForUser>() {
        @Override
        public NearDriverForUser createFromParcel(Parcel source) {
            // reads in the same order as writeToParcel writes
            NearDriverForUser bean = new NearDriverForUser();
            bean.driverCode = source.readString();
            bean.photo = source.readString();
            bean.offTotalTime = source.readString();
            bean.birthplace = source.readString();
            bean.name = source.readString();
            bean.account = source.readString();
            bean.mobile = source.readString();
            bean.backhomeAddress = source.readString();

            bean.score = source.readInt();
            bean.distance = source.readInt();
            bean.dutyStatus = source.readInt();
            bean.driveAge = source.readInt();
            bean.driverId = source.readInt();
            bean.driveNum = source.readInt();

            bean.longitude = source.readDouble();
            bean.latitude = source.readDouble();
            return bean;
        }

        @Override
        public NearDriverForUser[] newArray(int size) {
            return new NearDriverForUser[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverCode);
        dest.writeString(photo);
        dest.writeString(offTotalTime);
        dest.writeString(birthplace);
        dest.writeString(name);
        dest.writeString(account);
        dest.writeString(mobile);
        dest.writeString(backhomeAddress);
        dest.writeInt(score);
        dest.writeInt(distance);
        dest.writeInt(dutyStatus);
        dest.writeInt(driveAge);
        dest.writeInt(driverId);
        dest.writeInt(driveNum);

        dest.writeDouble(longitude);
        dest.writeDouble(latitude);

    }
}
