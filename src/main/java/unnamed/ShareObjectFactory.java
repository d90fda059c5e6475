package unnamed;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;

import java.util.UUID;

public class ShareObjectFactory {
	
	/**
	 * Each share object gets a fresh random identifier.
	 */
	private static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	public static TextObject createTextObject(String text) {
		TextObject object = new TextObject();
		object.g = text;
		return object;
	}
	
	/**
	 * A null title or description becomes an empty string, so those fields are never null.
	 */
	public static WebpageObject createWebpageObject(String title,
			String description, String url, Bitmap bmp) {
		WebpageObject object = new WebpageObject();
		object.c = generateUuid();
		object.a(bmp);
		object.a = url;
		if(title != null){
			object.d = title;
		}else{
			object.d = "";
		}
		if(description != null){
			object.e = description;
		}else{
			object.e = "";
		}
		return object;
	}
	

	/**
	 * Only uri_video and string fall back to empty strings; title, description and url are stored
	 * as given, including null.
	 */
	public static VideoObject createVideoObject(String title,
			String description, String url, int duration, Bitmap bmp,String uri_video,String string) {
		VideoObject object = new VideoObject();
		object.c = generateUuid();
		object.a(bmp);
		object.a = title;
		object.h = description;
		object.i= url;
		object.j = duration;
		if(uri_video != null){
			object.d = uri_video;
		}else{
			object.d = "";
		}
		if(string != null){
			object.e = string;
		}else{
			object.e = "";
		}
		return object;
	}
}
