/*
 * Loads a country, province and city hierarchy from a JSON asset chosen by the device locale's
 * region (CN, TW or HK, else English) and caches it in one static list per region. getCities
 * returns the cached or freshly loaded list. fillLocationNames copies display names into a Place
 * whose ids are already set. Loading happens on the first call for a region and fills the shared
 * list in place, so later calls reuse it. Each level is sorted after parsing, using the element
 * types' own ordering.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CityCodeLoader {

    static String TAG = "cityCode";

    /**
     * Per-region caches filled by loadCountries. An empty list means not yet loaded or a failed
     * load, and either one makes the next call try loading again.
     */
    static List<Country> cityCodesCn = Collections.synchronizedList(new ArrayList<Country>());
    static List<Country> cityCodesEn = new ArrayList<Country>();
    static List<Country> cityCodesTw = new ArrayList<Country>();

    /**
     * 城市编码
     */
    public static List<Country> getCities(Context context) {
        // getCountry gives a region code such as "CN". HK shares the TW file, and every other
        // region falls back to the English file.
        String country = Locale.getDefault().getCountry();
        if ("CN".equalsIgnoreCase(country)) {
            return loadCountries(context, cityCodesCn, "CityCode_CN");
        }
        if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)) {
            return loadCountries(context, cityCodesTw, "CityCode_TW");
        }
        return loadCountries(context, cityCodesEn, "CityCode_EN");
    }

    /**
     * Returns true once the country id matches an entry. Returns false when place or its country
     * is null, when the data could not be loaded, or when no country id matches.
     */
    public static boolean fillLocationNames(Context context, Place place) {
        String country = Locale.getDefault().getCountry();
        if ("CN".equalsIgnoreCase(country)) {
            return matchLocation(context, cityCodesCn, place, "CityCode_CN");
        }
        if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)) {
            return matchLocation(context, cityCodesTw, place, "CityCode_TW");
        }
        return matchLocation(context, cityCodesEn, place, "CityCode_EN");
    }

    private static boolean matchLocation(Context context, List<Country> countries, Place place,
                                         String jsonFile) {
        if (place == null || place.country == null) {
            return false;
        }
        // Lazy load on first use for this region; it fills the cache list passed in.
        if (countries.isEmpty()) {
            loadCountries(context, countries, jsonFile);
        }
        if (countries.size() > 0) {
            for (Country parent : countries) {
                if (parent == null) {
                    continue;
                }
                // Only the first country with a matching id is used, because every path below it
                // ends in return true.
                if (parent.id == place.country.id) {
                    place.country.name = parent.name;
                } else {
                    continue;
                }
                if (place.province != null) {
                    for (Province province : parent.provinces) {
                        if (province == null) {
                            continue;
                        }
                        if (province.id == place.province.id) {
                            place.province.name = province.name;
                        } else {
                            continue;
                        }
                        // With no city to resolve, the lookup stops at the province.
                        if (place.city == null) {
                            return true;
                        }
                        for (City city : province.cities) {
                            if (city == null) {
                                continue;
                            }
                            // An unmatched city id leaves place.city.name unchanged, but the
                            // method still returns true.
                            if (city.id == place.city.id) {
                                place.city.name = city.name;
                                break;
                            }
                        }
                        return true;
                    }
                }
                // Reached when place.province is null or no province id matched; the country name
                // has already been set.
                return true;
            }
        }
        return false;
    }

    /**
     * Parses only when the list is empty. An IOException while opening or reading the asset leaves
     * the list empty, so the next call retries. A JSONException part way through keeps the
     * countries added before it. Top-level keys must be numeric ids; Integer.parseInt throws on
     * any other key, and that exception is not caught here.
     */
    private static List<Country> loadCountries(Context context, List<Country> cities, String jsonFile) {
        if (cities.size() < 1) {
            long st = System.currentTimeMillis();
            AssetManager am = context.getAssets();
            String address;
            try {
                byte[] data = readStream(am.open(jsonFile));
                // Bytes are decoded with the platform default charset, which on Android is UTF-8.
                address = new String(data);
            } catch (IOException e) {
                e.printStackTrace();
                return cities;
            }
            try {
                // Expected shape: an object keyed by country id, each value holding a "country"
                // name and a "provinces" object keyed by province id.
                JSONObject all = new JSONObject(address);
                Iterator<String> it = all.keys();
                while (it.hasNext()) {
                    Country countryBean = new Country();
                    countryBean.id = Integer.parseInt(it.next());
                    JSONObject obj = all.optJSONObject(String.valueOf(countryBean.id));
                    countryBean.name = obj.optString("country");
                    // A missing "provinces" object gives null, which loadProvinces treats as no
                    // provinces.
                    JSONObject provinces = obj.optJSONObject("provinces");
                    loadProvinces(countryBean.provinces, provinces);
                    cities.add(countryBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Any exception from the sort is caught and logged, so a failed sort never stops
                // the method from returning the loaded data.
                Collections.sort(cities);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long et = System.currentTimeMillis();
            // Logs the load time in milliseconds under the cityCode tag.
            Log.d(TAG, "loadCountries user time " + (et - st));
        }
        return cities;
    }

    /**
     * Parses a "provinces" object keyed by province id. Each value holds a "province" name and a
     * "citys" object; a null object adds nothing.
     */
    private static void loadProvinces(List<Province> provinces, JSONObject provinceInfo) {
        if (provinceInfo != null) {
            Iterator<String> keys = provinceInfo.keys();
            while (keys.hasNext()) {
                Province province = new Province();
                province.id = Integer.parseInt(keys.next());
                JSONObject detail = provinceInfo.optJSONObject(String.valueOf(province.id));
                province.name = detail.optString("province");
                JSONObject cities = detail.optJSONObject("citys");
                loadCities(province.cities, cities);
                provinces.add(province);
            }
            // Sorting is skipped for 0 or 1 entries, where the order cannot change.
            if (provinces.size() > 1) {
                Collections.sort(provinces);
            }
        }
    }

    /**
     * Each city is a plain id-to-name pair, for example {"1": "name"}; optString turns a value
     * that is not a string into text.
     */
    private static void loadCities(ArrayList<City> cities, JSONObject cityInfo) {
        if (cityInfo != null) {
            Iterator<String> keys = cityInfo.keys();
            while (keys.hasNext()) {
                City city = new City();
                city.id = Integer.parseInt(keys.next());
                String name = cityInfo.optString(String.valueOf(city.id));
                city.name = name;
                cities.add(city);
            }
            if (cities.size() > 1) {
                Collections.sort(cities);
            }
        }
    }

    /**
     * 从输入流中获取数据
     *
     * @param inStream 输入流
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        // Reads in 1024-byte chunks until read returns -1, then closes both streams. The input
        // stream is closed here, so callers must not reuse it.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }
}
