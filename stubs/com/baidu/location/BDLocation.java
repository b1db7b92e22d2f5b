// Stand-in for the Baidu location SDK (com.baidu.location): one location result.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private String locTypeDescription;
    private double latitude;
    private double longitude;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public void setLocTypeDescription(String d) { this.locTypeDescription = d; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    /** No reverse geocoding without the SDK's server: address parts stay null. */
    public String getCountry() { return null; }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
}
