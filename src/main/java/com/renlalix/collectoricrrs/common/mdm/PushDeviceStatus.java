package com.renlalix.collectoricrrs.common.mdm;

/**
 * The device's last known position, updated by every location fix the app receives (the nearby
 * map and the background location service). Process-wide.
 */
public class PushDeviceStatus {

    private static volatile double latitude;

    private static volatile double longitude;

    private PushDeviceStatus() {
    }

    public static void setLatitude(double value) {
        latitude = value;
    }

    public static void setLongitude(double value) {
        longitude = value;
    }
}
