/*
 * Holds request parameters in two parallel lists, so insertion order is kept and a key may repeat.
 * toMap keeps the last value of a repeated key, while getValue returns the first: after
 * add("a","1") and add("a","2"), the map holds a=2 but getValue("a") gives "1".
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网络请求参数列表
 */
public class UrlParams {

	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	public HashMap<String, Object> toMap() {
		HashMap<String, Object> map = new HashMap<String, Object>(keys.size());
		// Bounded by both list sizes, so an extra key or value is never read.
		for (int i = 0; i < keys.size() && i < values.size(); i++) {
			map.put(keys.get(i), values.get(i));
		}
		return map;
	}

	public String toEncodedString() {
		StringBuilder stringBuilder = new StringBuilder();
		boolean first = true;
		for (int i = 0; i < size(); i++) {

			if (first)
				first = false;
			else
				stringBuilder.append("&");

			String key = getKey(i);
			String value = getValueAt(i);
			if (value == null) {
				Log.e("encodeUrl", "key:" + key + " 's value is null");
			} else {
				// Keys and values are URL-encoded separately and joined as key=value.
				stringBuilder.append(URLEncoder.encode(getKey(i)) + "=" + URLEncoder.encode(getValueAt(i)));
			}
		}
		return stringBuilder.toString();
	}

	public void add(String key, String value) {
		// add drops null or empty keys; addInt does not check its key.
		if(!TextUtils.isEmpty(key)){
			keys.add(key);
			values.add(value);
		}
	}

	public void addInt(String key, int value) {
		keys.add(key);
		values.add(String.valueOf(value));
	}

	private int indexOfKey(String key) {
		// indexOf finds the first match, so a repeated key resolves to its earliest value.
		return keys.contains(key) ? keys.indexOf(key) : -1;
	}

	public String getKey(int index) {
		return (index < 0 || index >= keys.size()) ? "" : keys.get(index);
	}

	public String getValue(String key) {
		int index = indexOfKey(key);
		if (index >= 0 && index < keys.size()) {
			return values.get(index);
		}
		return null;
	}

	public String getValueAt(int index) {
		// An index out of range gives null here and "" from getKey.
		return (index < 0 || index >= keys.size()) ? null : values.get(index);
	}

	public int size() {
		return keys.size();
	}
}
