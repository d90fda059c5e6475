/*
 * Plain holder for latitude, longitude, country and city. The defaults are 0 and empty strings, so
 * an unset location prints as zeros and blanks, never null.
 */
package unnamed;

/**
 * 位置信息，包含经纬度及国家、城市名称。
 */
public final class LocationInfo {

    /**
     * 纬度。
     */
    public double latitude = 0;

    /**
     * 经度。
     */
    public double longitude = 0;

    /**
     * 国家名称。
     */
    public String country = "";

    /**
     * 城市名称。
     */
    public String city = "";

    @Override
    public final String toString() {
        return "{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

}
