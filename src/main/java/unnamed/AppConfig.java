/*
 * Loads app settings into static fields, first from the bundled appconfig.xml asset and then from
 * an optional XML file at the external storage root whose values override the asset's.
 * SingletonHolder builds the only instance, and its constructor runs both loads once. getInstance
 * then fills the version code and name from the package manager on first use. parseConfig reads
 * each start tag's first attribute as a key and the element's text as its value. The two URL
 * getters pick between default and test hosts using AccountManager's agreementAccepted flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.renvozo.library.application.BaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class AppConfig {
    /**
     * Filled by init from PackageInfo; stays 0 if the package lookup fails.
     */
    private static int versionCode = 0;
    private static String versionName = null;
    /**
     * Set by init even when the package lookup fails, so later getInstance calls skip init either
     * way.
     */
    public static boolean initialized = false;
    /**
     * Set as soon as the override file exists, even if parsing it then fails.
     */
    private static boolean useTestConfig = false;
    /**
     * Replaced by a channel_id entry; an entry with empty text sets it to an empty string.
     */
    public static String channelId = "setup";
    private static boolean isBeta = false;
    /**
     * Keeps its previous value when the configured text is not an integer, because the
     * NumberFormatException is caught and only logged.
     */
    private static int pushTimeDistance = 0;
    private static int praisePromptDistance = 0;

    /**
     * These are defaults; a non-empty host entry overwrites only the two test fields.
     */
    private static String secureApiUrl = "https://id.api.vendor.example/v2";
    private static String secureTestApiUrl = "http://testid.api.vendor.example/v2";
    private static String plainApiUrl = "http://id.api.vendor.example/v2";
    private static String plainTestApiUrl = "http://testid.api.vendor.example/v2";

    /**
     * Runs inside SingletonHolder's static initializer, so the XML files are read once, when the
     * holder class is first touched.
     */
    AppConfig() {
        loadConfigs();
    }

    /**
     * The first call also triggers the holder's class initialisation, so config loading happens
     * before init fills the version fields.
     */
    public static AppConfig getInstance() {
        if (!initialized) {
            SingletonHolder.instance.init(BaseApplication.getInstance());
        }
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = new String(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    /**
     * The asset is read first and the external file second, so any key present in both ends with
     * the file's value.
     */
    private void loadConfigs() {

        loadAssetConfig();
        loadTestConfig();
    }

    private void loadTestConfig() {
        BufferedInputStream bis = null;
        FileInputStream fileIS = null;
        // Only the presence of this file turns test config on; an unreadable or malformed file
        // still sets useTestConfig.
        String path = Environment.getExternalStorageDirectory() + "/ConfigForTest_Makeup.xml";
        File file = new File(path);
        if (file.exists()) {
            useTestConfig = true;
            try {
                fileIS = new FileInputStream(file);
                bis = new BufferedInputStream(fileIS, 80960);
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(bis, "UTF-8");
                parseConfig(parser);
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                if (fileIS != null) {
                    try {
                        fileIS.close();
                    } catch (Exception e1) {
                        Logger2.error(e1);
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        Logger2.error(e);
                    }
                }
            }
        }
    }

    private void loadAssetConfig() {
        BufferedInputStream bis = null;
        InputStream in = null;
        try {
            // If the asset is missing, open throws, the error is logged and every field keeps its
            // default.
            Context context = BaseApplication.getInstance();
            in = context.getAssets().open("appconfig.xml");
            bis = new BufferedInputStream(in, 80960);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(bis, "UTF-8");
            parseConfig(parser);
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * Walks events until END_DOCUMENT and acts only on start tags that carry an attribute.
     * Attribute 0 is the key whatever its name, and unknown keys are ignored. nextText leaves the
     * parser on the element's end tag, so the next() below resumes after it. For example, a tag
     * whose first attribute is push_time_distance with text 30 sets pushTimeDistance to 30. Any
     * parser exception ends the whole walk but keeps the values already read.
     */
    private void parseConfig(XmlPullParser parser) {
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getAttributeCount() > 0) {
                            String configKey = parser.getAttributeValue(0);
                            if ("is_beta".equals(configKey)) {
                                String isBetaString = parser.nextText();
                                try {
                                    // parseBoolean never throws: any text other than "true", in
                                    // any case, gives false.
                                    isBeta = Boolean.parseBoolean(isBetaString);
                                } catch (Exception e) {
                                    Logger2.debug("isBeta: " + isBetaString);
                                }
                            } else if ("channel_id".equals(configKey)) {
                                channelId = parser.nextText();
                            } else if ("push_time_distance".equals(configKey)) {
                                String timeDistance = parser.nextText();
                                try {
                                    pushTimeDistance = Integer.parseInt(timeDistance);
                                } catch (Exception e) {
                                    Logger2.debug("push_time_distance: " + timeDistance);
                                }
                            } else if ("show_praise_dialog_time_distance".equals(configKey)) {
                                String timeDistance = parser.nextText();
                                try {
                                    praisePromptDistance = Integer.parseInt(timeDistance);
                                } catch (Exception e) {
                                    Logger2.debug("showPraiseDialogTimeDistance: " + timeDistance);
                                }
                            } else if ("host".equals(configKey)) {
                                String hostUrl = parser.nextText();
                                // An empty host is skipped so the test URLs keep their defaults.
                                if (!TextUtils.isEmpty(hostUrl)) {
                                    secureTestApiUrl = hostUrl;
                                    plainTestApiUrl = hostUrl;
                                }
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

    }


    /**
     * Reads app_language from makeup_preferences, defaulting to 0. With autoTransform set, a
     * stored 0 is replaced by LanguageResolver.getSystemLanguage(); otherwise the raw value, 0
     * included, is returned.
     */
    public int getLanguage(boolean autoTransform) {
        int value = BaseApplication.getInstance().getSharedPreferences("makeup_preferences", Context.MODE_PRIVATE).getInt("app_language", 0);
        if (autoTransform && value == 0) {
            return LanguageResolver.getSystemLanguage();
        }
        return value;
    }

    public static String getApiUrl() {
        AccountManager accountManager = AccountManager.getInstance();
        // Returns the test-host field when agreementAccepted is true, otherwise the default field.
        return accountManager.agreementAccepted ? secureTestApiUrl : secureApiUrl;
    }

    public static String getBackupApiUrl() {
        AccountManager accountManager = AccountManager.getInstance();
        // Same choice as getApiUrl, over the plain pair of fields.
        return accountManager.agreementAccepted ? plainTestApiUrl : plainApiUrl;
    }

}
