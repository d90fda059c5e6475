/*
 * Maps the app's language setting to the country-code resources for that language: a file path for
 * data fetched from the server, an asset name for the bundled list, and a locale tag.
 */
package unnamed;

public class CountryCodeKeys {

    // language types: 1 = CN, 2 = TW, 5 = JP, others = EN

    public static String getCountryCodeFileName() {
        // Any language value other than 1, 2 or 5 keeps the English default; for example, 3 gives
        // the English path.
        int type = AppConfig.getInstance().getLanguage(true);
        String fileName = StoragePaths2.countryCodeEnPath;
        if (type == 2) {
            fileName = StoragePaths2.countryCodeTwPath;
        } else if (type == 1) {
            fileName = StoragePaths2.countryCodeCnPath;
        } else if (type == 5) {
            fileName = StoragePaths2.countryCodeJpPath;
        }
        return fileName;
    }

    public static String getPhoneCodeKey() {
        int type = AppConfig.getInstance().getLanguage(true);
        // The key names the bundled asset that CountryCodeRepository reads when no downloaded file
        // is used.
        String key = "CountryPhoneCode_EN";
        if (type == 1) {
            key = "CountryPhoneCode_CN";
        } else if (type == 2) {
            key = "CountryPhoneCode_TW";
        } else if (type == 5) {
            key = "CountryPhoneCode_JP";
        }
        return key;
    }

    public static String getLocaleTag() {
        int type = AppConfig.getInstance().getLanguage(true);
        // Tags follow BCP 47 script subtags: 1 gives zh-Hans (Simplified script) and 2 gives
        // zh-Hant (Traditional script).
        String key = "en";
        if (type == 1) {
            key = "zh-Hans";
        } else if (type == 2) {
            key = "zh-Hant";
        } else if (type == 5) {
            key = "ja";
        }
        return key;
    }
}
