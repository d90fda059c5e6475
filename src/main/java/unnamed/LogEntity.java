/*
 * Builds one upload batch. The constructor snapshots app identifiers from AppState along with
 * device, network, location, battery, CPU, RAM and storage details. Callers then fill the public
 * events, sessions and launches lists, and toBytes writes everything through an Avro binary
 * encoder into an in-memory buffer. The field order in toBytes is the wire layout, so any change
 * there must match the reading side. UploadThread calls toBytes and sends the result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.util.Utf8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class LogEntity
{
	/**
	 * Encoder bound to buffer, so every byte that toBytes writes lands there.
	 */
	private BinaryEncoder writer;
	private ByteArrayOutputStream buffer;
	/**
	 * Like the CPU, RAM, ROM and SD maps, this one is read by toBytes, which casts each key and
	 * value to CharSequence, so all of them must hold strings or other CharSequences.
	 */
	private Map batteryInfo;
	private String deviceId = null;
	private String deviceModel = null;
	private double latitude;
	private double longitude;
	private String osVersion = null;
	private String screenResolution = null;
	private String timeZone = null;
	private String uid = null;
	/**
	 * Filled by the caller after construction; toBytes writes these three lists as arrays of
	 * EventRecord, Session2 and LaunchRecord.
	 */
	public List events;
	public List sessions;
	public List launches;
	private String appVersion = null;
	private String appKey = null;
	private String channel = null;
	private String appId = null;
	private Map cpuInfo;
	private Map ramInfo;
	private Map romInfo;
	private Map sdCardInfo;
	private String language = null;
	private String packageName = null;
	private String serialNumber = null;
	private String carrier = null;
	private String androidId = null;
	private String wifiSsid = null;
	private String networkType = null;
	private String networkInfo = null;
	private String operator = null;
	private String city = null;
	private String province = null;
	private int rootStatus;
	private String userId;
	
	static {
		LogEntity.class.getName();
	}
	
	/**
	 * Reads every value once, so later changes on the device or in AppState are not picked up. The
	 * context must be non-null: the screen step tolerates null, but the battery queries call it
	 * directly.
	 */
	public LogEntity(final Context context) {
		this.buffer = new ByteArrayOutputStream();
		this.events = new ArrayList();
		this.sessions = new ArrayList();
		this.launches = new ArrayList();
		this.batteryInfo = new HashMap();
		this.cpuInfo = new HashMap();
		this.ramInfo = new HashMap();
		this.romInfo = new HashMap();
		this.sdCardInfo = new HashMap();
		// A null reuse argument gives a fresh buffered encoder over buffer.
		this.writer = EncoderFactory.get().binaryEncoder(this.buffer, null);
		this.appKey = AppState.getInstance().getAppKey();
		this.appVersion = AppState.getInstance().getAppVersion();
		this.deviceId = AnalyticsLogger.getDeviceId(context);
		this.appId = AppState.getInstance().getAppId();
		this.userId = AppState.getInstance().getUserId();
		this.androidId = AnalyticsLogger.getAndroidId(context, "");
		this.deviceModel = Build.MODEL;
		String screenResolution = null;
		// Labeled block: a missing context, window manager or display breaks out and leaves the
		// resolution null.
		resolveScreen: {
			if (context == null) {
				break resolveScreen;
			}
			final WindowManager windowManager = (WindowManager)context.getSystemService("window");
			if (windowManager == null) {
				break resolveScreen;
			}
			final Display defaultDisplay = windowManager.getDefaultDisplay();
			if (defaultDisplay == null) {
				break resolveScreen;
			}
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			defaultDisplay.getMetrics(displayMetrics);
			// Height comes first, so a screen 1080 wide and 1920 tall gives "1920x1080".
			screenResolution = displayMetrics.heightPixels + "x" + displayMetrics.widthPixels;
		}
		this.screenResolution = screenResolution;
		this.networkInfo = AnalyticsLogger.getNetworkInfo(context, null);
		this.operator = AnalyticsLogger.getOperator(context, null);
		this.channel = AppState.getInstance().getChannel();
		this.osVersion = Build.VERSION.RELEASE;
		this.language = Locale.getDefault().getLanguage();
		this.carrier = AnalyticsLogger.getCarrier(context, "");
		final boolean hasStoragePermission = AnalyticsLogger.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
		boolean rooted = false;
		// The su files are checked only with the storage-write permission; without it the status
		// is 2 on any device.
		if (hasStoragePermission) {
			if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
				rooted = true;
			}
		}
		else {
			rooted = false;
		}
		// 1 = su binary found, 2 = not found or not checked
		this.rootStatus = (rooted ? 1 : 2);
		this.serialNumber = AnalyticsLogger.getSerialNumber(context, null);
		this.timeZone = null;
		final TimeZone zone = TimeZone.getDefault();
		if (zone != null) {
			// The raw offset in ms becomes whole hours: 28,800,000 → 480 minutes → 8 → "GMT+8",
			// and -18,000,000 → "GMT-5". Integer division drops partial hours, so 19,800,000 (5.5
			// h) gives "GMT+5"; daylight saving is not included in a raw offset.
			final int offsetHours = zone.getRawOffset() / 60000 / 60;
			final char sign = (offsetHours < 0) ? '-' : '+';
			this.timeZone = "GMT" + sign + Math.abs(offsetHours);
		}
		this.uid = AppState.getInstance().getUid();
		this.wifiSsid = AnalyticsLogger.getWifiSsid(context, null);
		this.networkType = AnalyticsLogger.getNetworkType(context, null);
		// Uses AppState's context, not the one passed in.
		this.packageName = AppState.getInstance().getContext().getPackageName();
		// The result is dereferenced at once, so getLocation must return an object.
		final LocationInfo location = AnalyticsLogger.getLocation(context);
		this.longitude = location.longitude;
		this.latitude = location.latitude;
		// The location's country is stored in province.
		this.province = location.country;
		this.city = location.city;
		// registerReceiver with a null receiver returns the current sticky battery intent without
		// registering anything; each battery value below queries it afresh.
		final Intent healthIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		String health;
		if (healthIntent != null) {
			// Maps the health code to a label; codes 1 and 6 and any unlisted code share one
			// label, and a missing extra reads as 1.
			switch (healthIntent.getIntExtra("health", 1)) {
				case 1:
				case 6:
					health = "\u672a\u77e5\u72b6\u6001";
					break;
				case 2:
					health = "\u72b6\u6001\u826f\u597d";
					break;
				case 3:
					health = "\u7535\u6c60\u8fc7\u70ed";
					break;
				case 4:
					health = "\u7535\u6c60\u6ca1\u7535";
					break;
				case 5:
					health = "\u7535\u538b\u8fc7\u9ad8";
					break;
				case 7:
					health = "\u7535\u6c60\u8fc7\u51b7";
					break;
				default:
					health = "\u672a\u77e5\u72b6\u6001";
					break;
			}
		}
		else {
			health = "\u672a\u77e5\u72b6\u6001";
		}
		this.batteryInfo.put("battery_health", health);
		final Intent statusIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		String status;
		if (statusIntent != null) {
			// Codes 1, 4 and any other unlisted value share the fallback label; a missing extra
			// reads as -1.
			switch (statusIntent.getIntExtra("status", -1)) {
				case 1:
					status = "\u672a\u77e5\u72b6\u6001";
					break;
				case 2:
					status = "\u5145\u7535\u72b6\u6001";
					break;
				case 3:
					status = "\u653e\u7535\u72b6\u6001";
					break;
				case 5:
					status = "\u6ee1\u7535\u72b6\u6001";
					break;
				default:
					status = "\u672a\u77e5\u72b6\u6001";
					break;
			}
		}
		else {
			status = "\u672a\u77e5\u72b6\u6001";
		}
		this.batteryInfo.put("battery_status", status);
		final Map levelInfo = this.batteryInfo;
		final Intent levelIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		String level;
		if (levelIntent != null) {
			final int intExtra = levelIntent.getIntExtra("level", -1);
			// Level over scale, formatted as a whole percentage: level 45 with scale 100 gives
			// 0.45, which becomes "45%".
			level = new DecimalFormat("##0%").format((float) intExtra / levelIntent.getIntExtra("scale", -1));
		}
		else {
			level = "\u672a\u77e5\u7535\u91cf";
		}
		levelInfo.put("battery_level", level);
		final Map temperatureInfo = this.batteryInfo;
		final Intent temperatureIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		String temperature;
		if (temperatureIntent != null) {
			// The extra is in tenths of a degree, so 312 becomes "31.2℃".
			temperature = new DecimalFormat("##0.0").format(temperatureIntent.getIntExtra("temperature", -1) / 10.0f) + "℃";
		}
		else {
			temperature = "\u672a\u77e5\u6e29\u5ea6";
		}
		temperatureInfo.put("battery_temperature", temperature);
		final Map voltageInfo = this.batteryInfo;
		final Intent voltageIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		String voltage;
		if (voltageIntent != null) {
			// A reading of 4200 becomes "4200mV".
			voltage = voltageIntent.getIntExtra("voltage", -1) + "mV";
		}
		else {
			voltage = "\u672a\u77e5\u7535\u538b";
		}
		voltageInfo.put("battery_voltage", voltage);
		// The values come from AnalyticsLogger and must be CharSequences for toBytes.
		this.cpuInfo.put("cpu_kernels", AnalyticsLogger.getCpuCores(context));
		this.cpuInfo.put("cpu_max_freq", AnalyticsLogger.getCpuMaxFreq(context));
		this.cpuInfo.put("cpu_min_freq", AnalyticsLogger.getCpuMinFreq(context));
		this.cpuInfo.put("cpu_processor", AnalyticsLogger.getCpuProcessor(context));
		// The array needs at least two elements: [0] is the total and [1] is the free amount.
		final String[] ram = AnalyticsLogger.getRamInfo(context);
		this.ramInfo.put("ram_total", ram[0]);
		this.ramInfo.put("ram_free", ram[1]);
		// Both entries start with the fallback label, which stays when the permission is missing.
		final String[] array = { "\u672a\u77e5\u5927\u5c0f", "\u672a\u77e5\u5927\u5c0f" };
		readRom: {
			if (!AnalyticsLogger.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				break readRom;
			}
			final File dataDirectory = Environment.getDataDirectory();
			final StatFs statFs = new StatFs(dataDirectory.getPath());
			// Sizes are in KiB: 1,000,000 blocks × 4096 bytes / 1024 = 4,000,000.
			final long blockSize = statFs.getBlockSize();
			final long blockCount = statFs.getBlockCount();
			final long availableBlocks = statFs.getAvailableBlocks();
			array[0] = new StringBuilder().append(blockCount * blockSize / 1024L).toString();
			// The free size counts available blocks, the ones open to the app.
			array[1] = new StringBuilder().append(blockSize * availableBlocks / 1024L).toString();
		}
		this.romInfo.put("rom_total", array[0]);
		this.romInfo.put("rom_free", array[1]);
		final String[] array2 = { "\u672a\u77e5\u5927\u5c0f", "\u672a\u77e5\u5927\u5c0f" };
		readSdCard: {
			if (!AnalyticsLogger.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				break readSdCard;
			}
			// Only mounted external storage is measured; otherwise both entries get the no-card
			// label.
			if ("mounted".equals(Environment.getExternalStorageState())) {
				final File externalStorageDirectory = Environment.getExternalStorageDirectory();
				final StatFs sdStatFs = new StatFs(externalStorageDirectory.getPath());
				final long sdBlockSize = sdStatFs.getBlockSize();
				final long sdBlockCount = sdStatFs.getBlockCount();
				final long sdAvailableBlocks = sdStatFs.getAvailableBlocks();
				array2[0] = new StringBuilder().append(sdBlockCount * sdBlockSize / 1024L).toString();
				array2[1] = new StringBuilder().append(sdBlockSize * sdAvailableBlocks / 1024L).toString();
			}
			else {
				array2[1] = (array2[0] = "没有SD卡");
			}
		}
		this.sdCardInfo.put("sd_card_total", array2[0]);
		this.sdCardInfo.put("sd_card_free", array2[1]);
	}
	
	/**
	 * Writes every field in a fixed order and returns the buffer's bytes; the reading code must
	 * expect exactly this sequence.
	 */
	public final byte[] toBytes() throws IOException {
		// Optional values are preceded by a presence flag: 0 = absent, 1 = present.
		if (this.city == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(new Utf8(this.city));
		}
		// Values written without a flag, here and below, take no absence marker and always occupy
		// their slot.
		this.writer.writeString(this.appId);
		if (this.timeZone == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.timeZone);
		}
		this.writer.writeString(this.screenResolution);
		if (this.networkInfo == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(new Utf8(this.networkInfo));
		}
		this.writer.writeInt(this.rootStatus);
		this.writer.writeString(this.appVersion);
		this.writer.writeString(this.appKey);
		// Latitude and longitude always take the present branch, whatever the location lookup
		// returned.
		this.writer.writeIndex(1);
		this.writer.writeDouble(this.latitude);
		this.writer.writeIndex(1);
		this.writer.writeDouble(this.longitude);
		if (this.serialNumber == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.serialNumber);
		}
		this.writer.writeString(this.osVersion);
		this.writer.writeString(this.deviceModel);
		this.writer.writeString(this.deviceId);
		this.writer.writeString(this.language);
		if (this.province == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.province);
		}
		this.writer.writeString(this.channel);
		if (this.operator == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.operator);
		}
		if (this.androidId == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.androidId);
		}
		this.writer.writeString(this.carrier);
		// userId also always takes the present branch.
		this.writer.writeIndex(1);
		this.writer.writeString(this.userId);
		if (this.networkType == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.networkType);
		}
		if (this.uid == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.uid);
		}
		// Each list is written as an item count, then each item's fields, then an end marker; an
		// empty list writes a count of 0.
		if (this.launches == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			final int size = this.launches.size();
			this.writer.setItemCount((long) size);
			// Each launch: start time, a duration marked present, then the session id.
			for (final LaunchRecord launchRecord : (List<LaunchRecord>) this.launches) {
				this.writer.writeLong(launchRecord.startTime);
				this.writer.writeIndex(1);
				this.writer.writeDouble(launchRecord.duration);
				this.writer.writeString(launchRecord.sessionId);
			}
			this.writer.writeArrayEnd();
		}
		if (this.sessions == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			final int sessionCount = this.sessions.size();
			this.writer.setItemCount((long) sessionCount);
			// Each session: start time, end time, id; sequence is not written.
			for (final Session2 session : (List<Session2>) this.sessions) {
				this.writer.writeLong(session.startTime);
				this.writer.writeLong(session.endTime);
				this.writer.writeString(session.sessionId);
			}
			this.writer.writeArrayEnd();
		}
		if (this.events == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			final int eventCount = this.events.size();
			this.writer.setItemCount((long) eventCount);
			// Each event: session id, start time, event id, a constant int 0, duration, a 0 flag,
			// then its params as a key/value map.
			for (final EventRecord eventRecord : (List<EventRecord>) this.events) {
				this.writer.writeString(eventRecord.sessionId);
				this.writer.writeLong(eventRecord.startTime);
				this.writer.writeString(eventRecord.eventId);
				this.writer.writeInt(0);
				this.writer.writeDouble(eventRecord.duration);
				this.writer.writeIndex(0);
				final List params = eventRecord.params;
				this.writer.setItemCount((long) params.size());
				// The params elements are cast to AnalyticsLogger and read through key and value.
				for (final AnalyticsLogger param : (List<AnalyticsLogger>) params) {
					this.writer.writeString(param.key);
					this.writer.writeString(param.value);
				}
				this.writer.writeMapEnd();
			}
			this.writer.writeArrayEnd();
		}
		// A slot between the events and the battery map that always takes branch 0.
		this.writer.writeIndex(0);
		if (this.batteryInfo == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.setItemCount((long) this.batteryInfo.size());
			// Entry order follows HashMap iteration and is not fixed; the count comes first.
			for (final Map.Entry entry : (Set<Map.Entry>) this.batteryInfo.entrySet()) {
				this.writer.writeString((CharSequence)entry.getKey());
				this.writer.writeString((CharSequence)entry.getValue());
			}
			this.writer.writeMapEnd();
		}
		if (this.cpuInfo == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.setItemCount((long) this.cpuInfo.size());
			for (final Map.Entry entry : (Set<Map.Entry>) this.cpuInfo.entrySet()) {
				this.writer.writeString((CharSequence)entry.getKey());
				this.writer.writeString((CharSequence)entry.getValue());
			}
			this.writer.writeMapEnd();
		}
		if (this.ramInfo == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.setItemCount((long) this.ramInfo.size());
			for (final Map.Entry entry : (Set<Map.Entry>) this.ramInfo.entrySet()) {
				this.writer.writeString((CharSequence)entry.getKey());
				this.writer.writeString((CharSequence)entry.getValue());
			}
			this.writer.writeMapEnd();
		}
		if (this.romInfo == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.setItemCount((long) this.romInfo.size());
			for (final Map.Entry entry : (Set<Map.Entry>) this.romInfo.entrySet()) {
				this.writer.writeString((CharSequence)entry.getKey());
				this.writer.writeString((CharSequence)entry.getValue());
			}
			this.writer.writeMapEnd();
		}
		if (this.sdCardInfo == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.setItemCount((long) this.sdCardInfo.size());
			for (final Map.Entry entry : (Set<Map.Entry>) this.sdCardInfo.entrySet()) {
				this.writer.writeString((CharSequence)entry.getKey());
				this.writer.writeString((CharSequence)entry.getValue());
			}
			this.writer.writeMapEnd();
		}
		if (this.wifiSsid == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.wifiSsid);
		}
		// Five consecutive slots, each always written as branch 0.
		this.writer.writeIndex(0);
		this.writer.writeIndex(0);
		this.writer.writeIndex(0);
		this.writer.writeIndex(0);
		this.writer.writeIndex(0);
		// Debug mode writes 0, release writes 1.
		this.writer.writeInt(AppState.getInstance().isDebug() ? 0 : 1);
		if (this.packageName == null) {
			this.writer.writeIndex(0);
		}
		else {
			this.writer.writeIndex(1);
			this.writer.writeString(this.packageName);
		}
		// The binary encoder buffers internally, so flushing is needed before the buffer is
		// copied; without it the returned array can come up short.
		this.writer.flush();
		this.buffer.close();
		return this.buffer.toByteArray();
	}
	
	@Override
	public String toString() {
		// The text covers only uid, the three lists and the app key.
		return "LogEntity{uid='" + this.uid + "', events=" + this.events + ", sessions=" + this.sessions + ", launches=" + this.launches + ", app_key='" + this.appKey + '\'' + '}';
	}
}
