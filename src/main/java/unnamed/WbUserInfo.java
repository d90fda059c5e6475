package unnamed;

/**
 * Tencent microblog user profile, read by TencentPrefs from the "data" object of the reply.
 * rawJson is the whole reply.
 */
public class WbUserInfo {
    public int birthDay;
    public int birthMonth;
    public int birthYear;
    public String head;
    public String introduction;
    public int isVip;
    public String location;
    public String name;
    public String nick;
    public int sex;
    public String rawJson;
}
