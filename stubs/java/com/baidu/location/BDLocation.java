package com.baidu.location;

import lbs.LbsAddress;

/**
 * Stand-in for Baidu's location result (the Baidu location service is not had here): a fix from
 * the device's LocationManager, or a failed one, as lbs.LbsClient makes it. Location types follow
 * Baidu's: 61 satellite fix, 161 network fix, 62 no fix (the latitude is then Double.MIN_VALUE).
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final LbsAddress address;

    public BDLocation(double latitude, double longitude, int locType, LbsAddress address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public LbsAddress getAddress() {
        return address;
    }
}
