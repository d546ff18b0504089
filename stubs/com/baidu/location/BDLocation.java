// Stand-in for the Baidu location SDK's BDLocation: one location as LocationClient hands it over.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The address, or null when none is known (this stand-in does no reverse geocoding). */
    public String getAddrStr() {
        return addrStr;
    }
}
