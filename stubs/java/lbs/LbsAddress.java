package lbs;

/**
 * Stand-in for Baidu's location address: the parts of the device geocoder's address. Baidu's
 * city and area codes have no counterpart there and stay null.
 */
public class LbsAddress {
    public String address;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String adcode;
    public String street;
}
