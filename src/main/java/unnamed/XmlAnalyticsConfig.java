/*
 * Builds the SDK settings from hard-coded defaults, then values stored earlier through
 * AnalyticsLogger, then an optional XML file at ConfigFilePath.path, each layer overriding the one
 * before. The file is a list of attr elements with name and value attributes, read in document
 * order. receiveServerConfig decides who owns the upload strategy and the two intervals. When
 * true, file values for them are ignored and the setters accept, clamp and store new values. When
 * false, the file values apply and the setters do nothing. Getters for required keys throw when
 * the file left them unset.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlAnalyticsConfig extends AppState {
    /**
     * Starts true, so file values for the strategy and intervals apply only if
     * receive_server_config=false comes before them in the file.
     */
    private boolean receiveServerConfig;

    public XmlAnalyticsConfig(final Context context, final boolean isLogEnabled, final boolean isDebug) {
        super(context, isDebug);
        this.receiveServerConfig = true;
        this.logEnabled = isLogEnabled;
        // 43200000 ms is twelve hours.
        this.configUpdateInterval = 43200000L;
        this.uploadLogUrl = "http://logs.stats.example/plain";
        this.downloadConfigUrl = "http://config.stats.example/app/";
        // Stored values win over these defaults; 1, 10000 ms and 90000 ms apply only when nothing
        // was stored yet.
        this.uploadLogStrategy = AnalyticsLogger.getInt(this.context, "UploadLogStrategy", 1);
        this.sessionInterval = AnalyticsLogger.getLong(this.context, "SessionInterval", 10000L);
        this.uploadLogInterval = AnalyticsLogger.getLong(this.context, "UploadLogInterval", 90000L);
        try {
            final File file = new File(ConfigFilePath.path);
            // A missing or unreadable file leaves the defaults and stored values in place and logs
            // nothing.
            if (file.exists() && file.isFile() && file.canRead()) {
                final XmlPullParser pullParser = Xml.newPullParser();
                pullParser.setInput(new FileInputStream(file), "utf-8");
                // 1 = END_DOCUMENT, 2 = START_TAG
                for (int eventType = pullParser.getEventType(); eventType != 1; eventType = pullParser.next()) {
                    // Only start tags are inspected; text and end tags are passed over.
                    if (eventType == 2) {
                        final String name = pullParser.getName();
                        // Tags other than attr are skipped silently; only attr elements with an
                        // unknown name reach the warning below.
                        if (!name.equals("attr")) {
                            continue;
                        }
                        final String attributeValue = pullParser.getAttributeValue((String)null, "name");
                        final String attributeValue2 = pullParser.getAttributeValue((String)null, "value");
                        switch (attributeValue) {
                            case "is_log_enabled":
                                // Anything other than exactly "true", including a missing value,
                                // turns logging off.
                                this.logEnabled = (attributeValue2 != null && attributeValue2.equals("true"));
                                continue;
                            case "ana_version":
                                if (attributeValue2 != null) {
                                    version = Integer.parseInt(attributeValue2);
                                    continue;
                                }
                                continue;
                            case "ana_app_key":
                                this.appKey = attributeValue2;
                                continue;
                            case "ana_channel":
                                this.channel = attributeValue2;
                                continue;
                            case "ana_rsa_key":
                                this.rsaKey = attributeValue2;
                                continue;
                            case "ana_password":
                                this.password = attributeValue2;
                                continue;
                            case "receive_server_config":
                                // A missing value counts as true here, unlike is_log_enabled.
                                this.receiveServerConfig = attributeValue2 == null || attributeValue2.equals("true");
                                continue;
                            case "upload_log_strategy":
                                if (attributeValue2 == null || this.receiveServerConfig) {
                                    continue;
                                }
                                this.uploadLogStrategy = Integer.parseInt(attributeValue2);
                                continue;
                            case "upload_log_interval":
                                if (attributeValue2 != null && !this.receiveServerConfig) {
                                    // File values are in seconds: value="120" gives 120000 ms.
                                    this.uploadLogInterval = Long.parseLong(attributeValue2) * 1000L;
                                    continue;
                                }
                                continue;
                            case "session_interval":
                                if (attributeValue2 != null && !this.receiveServerConfig) {
                                    // Same seconds-to-milliseconds scaling; unlike the setters, no
                                    // minimum is applied to values from the file.
                                    this.sessionInterval = Long.parseLong(attributeValue2) * 1000L;
                                    continue;
                                }
                                continue;
                            case "upload_log_url":
                                if (attributeValue2 != null) {
                                    this.uploadLogUrl = pullParser.getAttributeValue((String)null, "value");
                                    continue;
                                }
                                continue;
                            case "download_config_url":
                                if (attributeValue2 != null) {
                                    this.downloadConfigUrl = pullParser.getAttributeValue((String)null, "value");
                                }
                                continue;
                            default:
                                AnalyticsLogger.logWarn(tag, "无效的TAG：" + name);
                                continue;
                        }
                    }
                }
            }
        }
        catch (FileNotFoundException ex) {
            // Each of these failures ends parsing early; fields set before it keep their values.
            AnalyticsLogger.logWarn(tag, "找不到配置文件！");
            return;
        }
        catch (IOException ex2) {
            AnalyticsLogger.logWarn(tag, "IO异常！");
            return;
        }
        catch (XmlPullParserException ex3) {
            AnalyticsLogger.logWarn(tag, "XML文件解析异常！");
            return;
        }
    }
    
    @Override
    public final void setDeviceId(final String s) {
    }
    
    @Override
    public final int getUploadLogStrategy() {
        return this.uploadLogStrategy;
    }
    
    @Override
    public final void setUploadLogStrategy(final int uploadLogStrategy) {
        // The new strategy is kept and passed to the upload manager only when server config is
        // accepted and storing it succeeds.
        if (this.receiveServerConfig && AnalyticsLogger.setInt(this.context, "UploadLogStrategy", uploadLogStrategy)) {
            this.uploadLogStrategy = uploadLogStrategy;
            UploadManager.getInstance().setStrategyType(this.uploadLogStrategy);
        }
    }
    
    @Override
    public final boolean isLogEnabled() {
        return this.logEnabled;
    }
    
    @Override
    public final long getUploadLogInterval() {
        return this.uploadLogInterval;
    }
    
    @Override
    public final void setUploadLogInterval(long uploadLogInterval) {
        if (this.receiveServerConfig) {
            // Values below 90000 ms are raised to it: 60000 is logged and stored as 90000.
            if (uploadLogInterval < 90000L) {
                AnalyticsLogger.logWarn(this.tag, "无效的上传间隔时间：" + uploadLogInterval + "<90000");
                AnalyticsLogger.logToFile("无效的上传间隔时间：" + uploadLogInterval + "<90000");
                AnalyticsLogger.logConsole("无效的上传间隔时间：" + uploadLogInterval + "<90000");
                uploadLogInterval = 90000L;
            }
            // The field changes only after the value is stored, so memory and storage stay in
            // step.
            if (AnalyticsLogger.setLong(this.context, "UploadLogInterval", uploadLogInterval)) {
                this.uploadLogInterval = uploadLogInterval;
            }
        }
    }
    
    @Override
    public final long getSessionInterval() {
        return this.sessionInterval;
    }
    
    @Override
    public final void setSessionInterval(long sessionInterval) {
        if (this.receiveServerConfig) {
            // The minimum is 10000 ms: 5000 is logged and stored as 10000.
            if (sessionInterval < 10000L) {
                AnalyticsLogger.logWarn(this.tag, "无效的Session间隔时间：" + sessionInterval + "<10000");
                AnalyticsLogger.logToFile("无效的Session间隔时间：" + sessionInterval + "<10000");
                sessionInterval = 10000L;
            }
            if (AnalyticsLogger.setLong(this.context, "SessionInterval", sessionInterval)) {
                this.sessionInterval = sessionInterval;
            }
        }
    }
    
    @Override
    public final long getConfigUpdateInterval() {
        return this.configUpdateInterval;
    }
    
    @Override
    public final String getUploadLogUrl() {
        return this.uploadLogUrl;
    }
    
    @Override
    public final String getDownloadConfigUrl() {
        return this.downloadConfigUrl;
    }
    
    @Override
    public final String getPassword() {
        // Required value: if the file did not set it, this throws instead of returning null.
        if (this.password == null) {
            throw new RuntimeException("Illegal option: You must set Password in AnalyticsSdkTestConfig.xml!");
        }
        return this.password;
    }
    
    @Override
    public final String getAppKey() {
        if (this.appKey == null) {
            throw new RuntimeException("Illegal option: You must set AppKey in AnalyticsSdkTestConfig.xml!");
        }
        return this.appKey;
    }
    
    @Override
    public final String getChannel() {
        if (this.channel == null) {
            throw new RuntimeException("Illegal option: You must set Channel in AnalyticsSdkTestConfig.xml!");
        }
        return this.channel;
    }
    
    @Override
    public final String getRsaKey() {
        if (this.rsaKey == null) {
            throw new RuntimeException("Illegal option: You must set RsaKey in AnalyticsSdkTestConfig.xml!");
        }
        return this.rsaKey;
    }
    
    @Override
    public final int getVersion() {
        // A version of 0 counts as unset and throws.
        if (version == 0) {
            throw new RuntimeException("Illegal option: You must set Version in AnalyticsSdkTestConfig.xml!");
        }
        return version;
    }
}
