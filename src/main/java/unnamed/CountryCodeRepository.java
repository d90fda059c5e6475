/*
 * Supplies the phone country-code list, preferring a file previously downloaded from the server
 * and falling back to a bundled asset. When the preference says server data exists but the file is
 * missing, one of two things happens. With a network, it starts a fetch whose handler writes the
 * file and sets the preference. Without a network, it clears the preference and the timestamp. In
 * both cases the current call still returns the asset data. Downloaded file contents are
 * URL-decoded before use, while asset contents are not.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeRepository {

	static final String TAG = CountryCodeRepository.class.getName();

	public static List<CountryInfo> getCountryList(Context context) {
		List<CountryInfo> countryList = null;
		// CountryCodeResponseHandler sets this flag after a successful save. An existing file is
		// used even if it parses to an empty list, with no fallback to the asset.
		if (MakeupAccountPrefs.isGetCcFromServer()) {
			String fileName = CountryCodeKeys.getCountryCodeFileName();
			if (new File(fileName).exists()) {
				countryList = readCountryListFromFile(context, fileName);
				return countryList;
			}
			if (NetworkUtil.isNetworkAvailable(context)) {
				fetchCountryCodes();
			} else {
				// Clearing the flag and time sends later calls straight to the asset until the
				// flag is set again.
				MakeupAccountPrefs.setGetCcFromServer(false);
				MakeupAccountPrefs.setUpdateCcTime(0L);
			}
		}
		countryList = readCountryListFromAssets(context, CountryCodeKeys.getPhoneCodeKey());
		return countryList;
	}

	/**
	 * Follows the same decision path as getCountryList but returns the raw JSON text, or null when
	 * the asset cannot be read.
	 */
	public static String getCountryListJson(Context context) {
		String countryListJson = null;
		if (MakeupAccountPrefs.isGetCcFromServer()) {
			String fileName = CountryCodeKeys.getCountryCodeFileName();
			if (new File(fileName).exists()) {
				countryListJson = readTextFromFile(context, fileName);
				return countryListJson;
			}
			if (NetworkUtil.isNetworkAvailable(context)) {
				fetchCountryCodes();
			} else {
				MakeupAccountPrefs.setGetCcFromServer(false);
				MakeupAccountPrefs.setUpdateCcTime(0L);
			}
		}
		countryListJson = readAssetText(context, CountryCodeKeys.getPhoneCodeKey());
		return countryListJson;
	}

	public static void fetchCountryCodes() {
		AccountApi accountApi = new AccountApi();
		accountApi.getPhoneCountryCodes(new CountryCodeResponseHandler());
	}

	/**
	 * On a read failure, address stays null and the result is an empty list, never null.
	 */
	public static List<CountryInfo> readCountryListFromAssets(Context context, String jsonName) {
		List<CountryInfo> countryInfoList;
		AssetManager am = context.getAssets();
		InputStream stream = null;
		String address = null;
		try {
			stream = am.open(jsonName);
			byte[] data = CityCodeLoader.readStream(stream);
			address = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		countryInfoList = parseCountryList(address);
		return countryInfoList;
	}

	public static String readAssetText(Context context, String jsonName) {
		AssetManager am = context.getAssets();
		InputStream stream;
		String address = null;
		try {
			stream = am.open(jsonName);
			byte[] data = CityCodeLoader.readStream(stream);
			address = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return address;
	}

	/**
	 * Returns null when the file does not exist, but an empty list when reading or decoding fails.
	 */
	public static List<CountryInfo> readCountryListFromFile(Context context, String jsonFile) {
		List<CountryInfo> countryInfoList = null;
		String address = null;
		try {
			File file = new File(jsonFile);
			if (!file.exists()) {
				return countryInfoList;
			}
			FileInputStream fis = new FileInputStream(file);
			byte[] data = CityCodeLoader.readStream(fis);
			address = new String(data);
			// URL decoding turns a literal "+" into a space and unescapes "%" sequences before the
			// JSON is parsed.
			address=URLDecoder.decode(address,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		countryInfoList = parseCountryList(address);
		return countryInfoList;
	}

	public static String readTextFromFile(Context context, String jsonFile) {
		String address = null;
		try {
			File file = new File(jsonFile);
			if (!file.exists()) {
				return address;
			}
			FileInputStream fis = new FileInputStream(file);
			byte[] data = CityCodeLoader.readStream(fis);
			address = new String(data);
			address=URLDecoder.decode(address,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}

	/**
	 * Expects a JSON array of objects with a "country" name and an optional integer "code"; a
	 * missing code leaves countryCode at 0. A bad element stops parsing, and the elements before
	 * it are kept.
	 */
	private static List<CountryInfo> parseCountryList(String address) {
		List<CountryInfo> countryInfoList = new ArrayList<CountryInfo>();
		if (!TextUtils.isEmpty(address)) {
			try {
				JSONArray jsonArray = new JSONArray(address);
				for (int i = 0; i < jsonArray.length(); i++) {
					CountryInfo countryInfo = new CountryInfo();
					JSONObject countryInfoJson = jsonArray.getJSONObject(i);
					countryInfo.setCountry(countryInfoJson.optString("country"));
					if (countryInfoJson.has("code")) {
						countryInfo.setCountryCode(countryInfoJson.getInt("code"));
					}
					countryInfoList.add(countryInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return countryInfoList;
	}

	/**
	 * Returns {name, id as text} for the first entry whose code equals id; for example, code 44
	 * gives {name, "44"}. Returns null when id is not positive, nothing matches, or the matched
	 * name is empty.
	 */
	public static String[] findCountryById(Context context, int id) {
		String[] regionCode = null;
		String region = null;
		if (id > 0) {
			// This can start the same server fetch as a direct getCountryList call.
			List<CountryInfo> countryInfos = getCountryList(context);
			for (int i = 0; i < countryInfos.size(); i++) {
				if (id == countryInfos.get(i).getCountryCode()) {
					region = countryInfos.get(i).getCountry();
					break;
				}
			}
		}
		
		if (!TextUtils.isEmpty(region)) {
			regionCode = new String[2];
			regionCode[0] = region;
			regionCode[1] = String.valueOf(id);
		}
		return regionCode;
	}
}
