package unnamed;

/**
 * Facebook user profile as cached by FacebookPrefs: gender is "1" for male and "2" otherwise;
 * city and region come from the location name split at ", ".
 */
public class UserInfo {
    public String id;
    public String name;
    public String gender;
    public String link;
    public String locationId;
    public String city;
    public String region;
}
