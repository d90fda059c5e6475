package unnamed;

/**
 * QQ user profile as parsed by TencentPrefs, with the yellow-VIP state. rawJson is the reply it
 * was parsed from.
 */
public class QqUserInfo {
    public String nickname;
    public String gender;
    public String figureUrl;
    public String figureUrl1;
    public String figureUrl2;
    public String figureUrlQq1;
    public String figureUrlQq2;
    public boolean isYellowVip;
    public int yellowVipLevel;
    public boolean isYellowYearVip;
    public String rawJson;
}
