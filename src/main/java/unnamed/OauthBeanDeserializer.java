/*
 * Builds an OauthBean for Gson. It rejects elements that are neither objects nor arrays and lets a
 * plain Gson fill the bean. It then rereads the text with org.json to rebuild the nested user and
 * suggested_data explicitly. The user step also attaches the weixin and facebook entries from
 * external_platforms through a static helper that UserDeserializer shares.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.renvozo.account.bean.ExternalPlatformUser;
import com.renvozo.account.bean.SuggestionBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.OauthBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OauthBean数据JSON反序列化
 */
public class OauthBeanDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return parseOauthBean(json, typeOfT, context);
	}

	public OauthBean parseOauthBean(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Primitives and JSON null are rejected with JsonParseException before any parsing.
		if (json == null || TextUtils.isEmpty(json.toString()) || !json.isJsonArray() && !json.isJsonObject()) {
			throw new JsonParseException("can not parse a OauthBean object");
		}
		// A plain Gson without the registered adapter fills fields by reflection instead of
		// calling back into this deserializer.
		Gson gson = new Gson();
		OauthBean oauthBean = gson.fromJson(json, typeOfT);
		if (oauthBean == null) {
			throw new JsonParseException("can not parse a OauthBean object");
		} else {
			try {
				// A JSONException here is only printed, so the bean comes back with whatever the
				// first pass filled in.
				JSONObject bodyObj = new JSONObject(json.toString());
				if (bodyObj.has("user")) {
					// optJSONObject gives null when "user" is not an object, and then the user
					// from the first pass is kept.
					JSONObject userJSONObject = bodyObj.optJSONObject("user");
					if (userJSONObject != null) {
						User user = gson.fromJson(userJSONObject.toString(), User.class);
						if (user != null) {
							attachExternalPlatforms(userJSONObject.toString(), gson, user);
						}
						oauthBean.setUser(user);
					}
					
				}
				if (bodyObj.has("suggested_data")) {
					JSONObject suggestedDataJSONObject = bodyObj.optJSONObject("suggested_data");
					if (suggestedDataJSONObject != null) {
						SuggestionBean suggestedData = gson.fromJson(suggestedDataJSONObject.toString(), SuggestionBean.class);
						if (suggestedData != null) {
							oauthBean.setSuggested_data(suggestedData);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return oauthBean;
	}

	/**
	 * Text that cannot be parsed leaves user unchanged. Only the weixin and facebook keys are
	 * read, and each is set only when it is an object, so an absent key keeps the user's current
	 * value.
	 */
	public static void attachExternalPlatforms(String jSON, Gson gson, User user) {
		JSONObject userJSONObj = null;
		try {
			userJSONObj = new JSONObject(jSON);
		} catch (JSONException e) {
		}
		if (userJSONObj != null) {
			// Null when external_platforms is an array such as [], so nothing is attached then.
			JSONObject externalPlatformsJSONObj = userJSONObj.optJSONObject("external_platforms");
			if (externalPlatformsJSONObj != null) {
				JSONObject weixinJSONObj = externalPlatformsJSONObj.optJSONObject("weixin");
				if (weixinJSONObj != null) {
					ExternalPlatformUser weixin = gson.fromJson(weixinJSONObj.toString(), ExternalPlatformUser.class);
					user.setWeixin(weixin);
				}
				JSONObject facebookJSONObj = externalPlatformsJSONObj.optJSONObject("facebook");
				if (facebookJSONObj != null) {
					ExternalPlatformUser facebook = gson.fromJson(facebookJSONObj.toString(), ExternalPlatformUser.class);
					user.setFacebook(facebook);
				}
			}
		}
	}
}
