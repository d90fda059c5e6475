/*
 * Turns a user's stored country, province and city ids into named locations. Each method replaces
 * a null id with -1, builds a Place, and lets CityCodeLoader fill in names from the city data for
 * the current region. Two methods return the address text and one returns the Place itself.
 */
package unnamed;

import android.content.Context;

import com.renvozo.account.bean.User;
import com.renvozo.account.bean.UserInfoParameters;

public class LocationResolver {

	public static String getUserLocationName(Context context, User user) {
		int countryId;
		// A missing id becomes -1 before it is passed to Place.
		Integer user_country = user.getCountry_id();
		if (user_country == null) {
			countryId = -1;
		} else {
			countryId = user_country.intValue();
		}

		int provinceId;
		Integer user_province = user.getProvince_id();
		if (user_province == null) {
			provinceId = -1;
		} else {
			provinceId = user_province.intValue();
		}

		int cityId;
		Integer user_city = user.getCity_id();
		if (user_city == null) {
			cityId = -1;
		} else {
			cityId = user_city.intValue();
		}

		Place place = new Place(countryId, provinceId, cityId);
		// The boolean result is ignored: when nothing matches, the Place keeps whatever names its
		// constructor gave it.
		CityCodeLoader.fillLocationNames(context, place);
		return place.getAddress();
	}
	
	/**
	 * Same conversion as getUserLocationName, but returns the Place so callers can read ids and
	 * names separately.
	 */
	public static Place getUserLocation(Context context, User user){
		int countryId;
		Integer user_country = user.getCountry_id();
		if (user_country == null) {
			countryId = -1;
		} else {
			countryId = user_country.intValue();
		}

		int provinceId;
		Integer user_province = user.getProvince_id();
		if (user_province == null) {
			provinceId = -1;
		} else {
			provinceId = user_province.intValue();
		}

		int cityId;
		Integer user_city = user.getCity_id();
		if (user_city == null) {
			cityId = -1;
		} else {
			cityId = user_city.intValue();
		}

		Place place = new Place(countryId, provinceId, cityId);
		// The first call for a region may read and parse the whole city asset on the calling
		// thread.
		CityCodeLoader.fillLocationNames(context, place);
		return place;
	}

	/**
	 * Same lookup for the UserInfoParameters form of the user data.
	 */
	public static String getParamsLocationName(Context context, UserInfoParameters userInfo) {
		int countryId;
		Integer user_country = userInfo.getCountry_id();
		if (user_country == null) {
			countryId = -1;
		} else {
			countryId = user_country.intValue();
		}

		int provinceId;
		Integer user_province = userInfo.getProvince_id();
		if (user_province == null) {
			provinceId = -1;
		} else {
			provinceId = user_province.intValue();
		}

		int cityId;
		Integer user_city = userInfo.getCity_id();
		if (user_city == null) {
			cityId = -1;
		} else {
			cityId = user_city.intValue();
		}

		Place place = new Place(countryId, provinceId, cityId);
		CityCodeLoader.fillLocationNames(context, place);
		return place.getAddress();
	}
}
