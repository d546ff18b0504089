// Stand-in for the Baidu location SDK's LocationClientOption: the options LocationClient reads.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    /** Whether the GPS provider's stored fix may be used. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Accepted for compatibility; no address is looked up here. */
    public void setAddrType(String addrType) {
    }

    /** Accepted for compatibility; coordinates are handed over as the device stored them. */
    public void setCoorType(String coorType) {
    }
}
