/*
 * Reads developer switches from an optional XML file on external storage and fills static fields
 * that other code reads. isDebugEnabled opens the file only when storage is present and the file
 * exists. It hands parseResources a pull parser placed on the root tag. parseResources walks the
 * children of resources, reads is_debug, debug_host and analytics_log through readTextValue, and
 * steps over everything else with skipElement. loadPlatformConfigs is unrelated to the file and
 * builds the fixed list of social platform settings.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.renvozo.libmtsns.Facebook.PlatformFacebookConfig;
import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeiboConfig;
import com.renvozo.libmtsns.Tencent.PlatformTencentConfig;
import com.renvozo.libmtsns.Weixin.PlatformWeixinConfig;
import com.renvozo.libmtsns.framwork.i.PlatformConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigLoader {

    /**
     * Null makes require and getAttributeValue match tags and attributes that have no namespace,
     * since namespace processing is turned off on the parser.
     */
    private static final String xmlNamespace = null;

    public static boolean isDebug = false;
    /**
     * Copied once at class load, while isDebug is still false, so it starts false and changes only
     * when the file sets analytics_log.
     */
    public static boolean analyticsLog = isDebug;
    /**
     * Stays null unless the file has a debug_host entry that is not blank.
     */
    public static String debugHost = null;

    private static final String configPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ConfigForTest_MTZHI.xml";

    public static boolean isDebugEnabled() {
        String storageState;
        InputStream in = null;
        try {
            storageState = Environment.getExternalStorageState();
            // Environment reports "removed" or "unmounted" when no usable external storage is
            // present; any other state still lets the file check run.
            boolean mounted = !storageState.equals("removed") && !storageState.equals("unmounted");
            if (mounted && new File(configPath).exists()) {
                ConfigResult result;
                try {
                    in = new FileInputStream(configPath);

                    XmlPullParser parser = Xml.newPullParser();
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    // A null encoding lets the parser detect the encoding from the document
                    // itself.
                    parser.setInput(in, null);
                    // Moves past the XML declaration and whitespace to the first start tag, which
                    // parseResources requires to be resources.
                    parser.nextTag();

                    result = parseResources(parser);
                } finally {
                    // The stream is closed even when parsing throws; the exception then reaches
                    // the outer catch.
                    if (in != null) {
                        in.close();
                    }
                }
                // The returned flag is the last is_debug value read; the static fields have
                // already been updated as a side effect of parsing.
                return result.isDebug;
            }
        } catch (Exception exception) {
            // Any I/O, parser or runtime error while reading the file means debug is reported as
            // off.
            return false;
        }
        return false;
    }

    /**
     * Expects the parser on the resources start tag and finishes on its end tag. readTextValue
     * leaves the parser on a matched child's end tag, and skipElement on any other child's end
     * tag, so each next() steps to the following sibling. For example, <boolean
     * name="is_debug">true</boolean> sets isDebug to true, and a later duplicate entry overrides
     * an earlier one.
     */
    private static ConfigResult parseResources(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, xmlNamespace, "resources");
        boolean isDebug = false;

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String debugName = readTextValue(parser, name, "boolean", "name", "is_debug");
            if (!TextUtils.isEmpty(debugName)) {
                ConfigLoader.isDebug = Boolean.parseBoolean(debugName);
                isDebug = ConfigLoader.isDebug;
                continue;
            }
            debugName = readTextValue(parser, name, "string", "name", "debug_host");
            if (!TextUtils.isEmpty(debugName)) {
                // Example: a value " host/api/ " becomes "host/api". Only one trailing slash is
                // dropped, and a value of only spaces leaves debugHost unchanged.
                String host = debugName.trim();
                if (!TextUtils.isEmpty(host)) {
                    if (host.endsWith("/")) {
                        host = host.substring(0, host.length() - 1);
                    }
                    debugHost = host;
                }
                continue;
            }
            debugName = readTextValue(parser, name, "boolean", "name", "analytics_log");
            if (!TextUtils.isEmpty(debugName)) {
                analyticsLog = Boolean.parseBoolean(debugName);
                continue;
            }
            // Any other element, with all its nested content, is stepped over so the loop stays at
            // the depth of the children.
            skipElement(parser);
        }
        Log.d("TestUtil", "is_debug=" + isDebug);
        Log.d("TestUtil", "analytics_log=" + ConfigLoader.analyticsLog);
        return new ConfigResult(isDebug);
    }

    /**
     * Returns the element's text only when its tag is expectedTag and its attributeName attribute
     * equals attributeValue. Otherwise it returns null and leaves the parser in place, so the
     * caller can test the same element against the next key.
     */
    private static String readTextValue(XmlPullParser parser, String tagName, String expectedTag, String attributeName, String attributeValue) throws IOException, XmlPullParserException {
        String text = null;
        if (tagName.equals(expectedTag) && parser.getAttributeValue(xmlNamespace, attributeName).equals(attributeValue)) {
            // Text is read only when it comes straight after the start tag; nextTag then moves
            // onto the element's end tag.
            if (parser.next() == XmlPullParser.TEXT) {
                text = parser.getText();
                parser.nextTag();
            }
        }
        return text;
    }

    /**
     * Counts depth from 1 at the current start tag: each nested start tag raises it and each end
     * tag lowers it, so the method returns on the matching end tag. For example, <a><b/></a> goes
     * 1, 2, 1, 0.
     */
    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int nestingLevel = 1;

        while (nestingLevel != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    --nestingLevel;
                    break;
                case XmlPullParser.START_TAG:
                    ++nestingLevel;
                    break;
            }
        }
    }

    /**
     * The settings of the social platforms, one entry per platform that has a config class. The
     * app keys are placeholders: no platform app is registered for this build.
     */
    public static List<PlatformConfig> loadPlatformConfigs(Context context) {
        List<PlatformConfig> configs = new ArrayList<>();
        configs.add(new PlatformFacebookConfig("YOUR_FACEBOOK_APP_ID", "", 0));
        configs.add(new PlatformTencentConfig("YOUR_QQ_APP_ID", 0, 0));
        configs.add(new PlatformWeixinConfig("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET", 0, 150));
        configs.add(new PlatformSinaWeiboConfig("YOUR_WEIBO_APP_KEY", "", "", 0));
        return configs;
    }
}
