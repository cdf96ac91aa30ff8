package lbs;

/**
 * Stand-in for Baidu's location options. LbsClient acts on the scan span (0: one fix), the GPS
 * switch, the address and the cache; the device gives its own coordinates (WGS84), so the
 * coordinate type, satellite, POI and interval settings are kept but change nothing.
 */
public class LbsOption {
    /** Battery_Saving: locate by network first. */
    public enum Mode { Battery_Saving }

    public Mode locationMode = Mode.Battery_Saving;
    public boolean openGps;
    public String coordinateType;
    public int scanSpan;
    public boolean needAddress;
    public boolean returnGcj02;
    public boolean needPoiList;
    public boolean ignoreSatellite;
    public int timeInterval;
    public boolean cacheEnabled;

    public void setLocationMode(Mode mode) { locationMode = mode; }

    public void setOpenGps(boolean open) { openGps = open; }

    public void setCoordinateType(String type) { coordinateType = type; }

    public void setScanSpan(int millis) { scanSpan = millis; }

    public void setNeedAddress(boolean need) { needAddress = need; }

    public void setReturnGcj02(boolean value) { returnGcj02 = value; }

    public void setNeedPoiList(boolean need) { needPoiList = need; }

    public void setIgnoreSatellite(boolean ignore) { ignoreSatellite = ignore; }

    public void setTimeInterval(int millis) { timeInterval = millis; }

    public void setCacheEnabled(boolean enabled) { cacheEnabled = enabled; }
}
