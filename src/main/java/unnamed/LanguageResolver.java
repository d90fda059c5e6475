package unnamed;

import java.util.Locale;

/**
 * The app's language type for the system locale: 1 simplified Chinese, 2 traditional Chinese,
 * 5 Japanese, 3 English for any other language.
 */
public class LanguageResolver {

    public static int getSystemLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? 2 : 1;
        }
        if ("ja".equals(language)) {
            return 5;
        }
        return 3;
    }
}
