package com.cyrevik.lj.driver.callback;

/**
 * EventBus event carrying the running trip distance in metres.
 */
public class PostCallback {
    private double distance;

    public PostCallback(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
