/*
 * Reads a channel name from the installed APK. It opens the APK path as a zip, takes the first
 * entry whose last path segment starts with mt_channel_, and keeps the text after that prefix. A
 * non-empty result is cached in a static field so later calls skip the zip scan. An empty result
 * is not cached, so each call rescans.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.renvozo.zhi.beauty.app.Beautyme;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道工具
 *
 */
public class ChannelUtils {
    private static final boolean debug = DebugConfig.debug;

    private static final String CHANNEL_ENTRY_START = "mt_channel_";
    private static int lastChannelIndex = -1;
    private static String channelName = null;

    /**
     * 获取渠道号，如果拿到那就缓存起来直接使用
     *
     * @return 渠道号
     */
    public static String getChannel() {
        String result = "";
        if (!TextUtils.isEmpty(channelName)) {
            result = channelName;
        } else {
            ApplicationInfo appinfo = Beautyme.getInstance().getApplicationInfo();
            String sourceDir = appinfo.sourceDir;
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                String ret = "";
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // Entry names are split on the platform separator; for META-INF/mt_channel_abc
                    // the last segment is mt_channel_abc.
                    String[] result1 = entryName.split(File.separator);
                    String last = result1[result1.length - 1];
                    if (last.startsWith(CHANNEL_ENTRY_START)) {
                        ret = last;
                        break;
                    }
                }
                result = ret;
            } catch (IOException e) {
                // An unreadable APK is logged and leaves result empty, which then falls through to
                // the empty-channel branch below.
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The segment must be longer than the prefix: mt_channel_abc yields abc, while a bare
            // mt_channel_ yields the empty string.
            if (!TextUtils.isEmpty(result) && result.length() > CHANNEL_ENTRY_START.length()) {
                channelName = result.substring(CHANNEL_ENTRY_START.length());
                if (debug) {
                    LogUtil.debug("ChannelUtil", "渠道号：" + channelName);
                }
                result = channelName;
            } else {
                if (debug) {
                    LogUtil.debug("ChannelUtil", "渠道号：空");
                }
                result = "";
            }
        }
        return result;
    }

}
