package com.meltezo.adsdkgroup.hit;

import android.webkit.WebSettings;

import com.android.base.application.BaseApp;

import device.DeviceInfo2;

/**
 * Who sees the ads: the app's user and the device, as the ad networks and the JS ad page are told.
 */
public class UserProperty {
    private int appid;
    private String oaid;
    private long userid;
    private String activeChannel;
    private boolean anonymous;
    private boolean filterRegion;
    private String vestPackge;
    private String product;
    private Double[] location;

    public long getUserid() {
        return userid;
    }

    /**
     * The only setter on the built object; the other fields change only through the Builder.
     */
    public void setUserid(long userid) {
        this.userid = userid;
    }

    public int getAppid() {
        return appid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getActiveChannel() {
        return activeChannel;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getVestPackge() {
        return vestPackge;
    }

    public String getProduct() {
        return product;
    }

    public Double[] getLocation() {
        return location;
    }

    /**
     * Read from the app context on every call; the agent is not kept in the object.
     */
    public String getUa() {
        return WebSettings.getDefaultUserAgent(BaseApp.instance());
    }

    /**
     * MAC, Android id and IMEI are read from DeviceInfo2 on every call, so they track its current
     * values rather than those at build time.
     */
    public String getMac() {
        return DeviceInfo2.mac;
    }

    public String getAndroidId() {
        return DeviceInfo2.deviceId;
    }

    public String getImei() {
        return DeviceInfo2.imei;
    }

    /**
     * Fills one instance; build returns that same instance every time, so setters called after
     * build still change it.
     */
    public static class Builder {
        private final UserProperty property = new UserProperty();

        public Builder setAppid(int appid) {
            property.appid = appid;
            return this;
        }

        public Builder setOaid(String oaid) {
            property.oaid = oaid;
            return this;
        }

        public Builder setUserid(long userid) {
            property.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String channel) {
            property.activeChannel = channel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            property.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            property.filterRegion = filterRegion;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            property.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            property.product = product;
            return this;
        }

        public Builder setLocation(Double[] location) {
            property.location = location;
            return this;
        }

        public UserProperty build() {
            return property;
        }
    }
}
