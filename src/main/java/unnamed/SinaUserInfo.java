package unnamed;

/**
 * Weibo user profile as parsed by WeiboPrefs: gender is "1" for "m" and "2" otherwise; province
 * and city hold the numeric codes as text. rawJson is the reply it was parsed from.
 */
public class SinaUserInfo {
    public String screenName;
    public String gender;
    public String profileImageUrl;
    public String profileUrl;
    public String province;
    public String city;
    public String rawJson;
}
