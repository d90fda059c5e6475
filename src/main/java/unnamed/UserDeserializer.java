/*
 * Builds a User for Gson, first rejecting anything that is not a JSON object or array. It fills
 * the User with a plain Gson, so this deserializer is not entered again. It then attaches the
 * weixin and facebook entries read from external_platforms through OauthBeanDeserializer's shared
 * helper.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.renvozo.account.bean.User;

import java.lang.reflect.Type;

/**
 * User数据JSON反序列化
 */
public class UserDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return parseUser(json, typeOfT, context);
	}

	public User parseUser(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		if (json == null || TextUtils.isEmpty(json.toString()) || !json.isJsonArray() && !json.isJsonObject()) {
			throw new JsonParseException("can not parse a User object");
		}
		Gson gson = new Gson();
		User user = gson.fromJson(json.toString(), User.class);
		if (user != null) {
			OauthBeanDeserializer.attachExternalPlatforms(json.toString(), gson, user);
		}
		return user;
	}
}
