package unnamed;

/**
 * WeChat user profile as parsed by WeixinPrefs: sex is "1" for male and "2" otherwise. rawJson is
 * the reply it was parsed from.
 */
public class WeixinUserInfo {
    public String nickname;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;
    public String rawJson;
}
