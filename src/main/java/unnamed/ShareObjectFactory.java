/*
 * Static factories that build Weibo SDK share payloads for text, webpages and video, with no
 * shared state between calls. The webpage and video builders each stamp a fresh random UUID as
 * identify, set the given bitmap as the thumbnail, store the URLs unchanged, and replace a null
 * title or description with an empty string.
 */
package unnamed;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;

import java.util.UUID;

public class ShareObjectFactory {
	
	/**
	 * UUID.randomUUID gives a new value on every call, so two objects built from identical
	 * arguments still carry different identify values.
	 */
	private static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * The text is stored as given, including null, and no identify is assigned to text objects.
	 */
	public static TextObject createTextObject(String text) {
		TextObject object = new TextObject();
		object.text = text;
		return object;
	}
	
	public static WebpageObject createWebpageObject(String title,
			String description, String url, Bitmap bmp) {
		WebpageObject object = new WebpageObject();
		object.identify = generateUuid();
		object.setThumbImage(bmp);
		// The URL is not checked or defaulted, so a null url leaves actionUrl null while title and
		// description are still normalised.
		object.actionUrl = url;
		if(title != null){
			object.title = title;
		}else{
			object.title = "";
		}
		if(description != null){
			object.description = description;
		}else{
			object.description = "";
		}
		return object;
	}
	

	/**
	 * Only title and description fall back to empty strings; actionUrl, dataUrl and dataHdUrl are
	 * stored as given, including null.
	 */
	public static VideoObject createVideoObject(String actionUrl,
			String dataUrl, String dataHdUrl, int duration, Bitmap bmp,String title,String description) {
		VideoObject object = new VideoObject();
		object.identify = generateUuid();
		object.setThumbImage(bmp);
		object.actionUrl = actionUrl;
		object.dataUrl = dataUrl;
		object.dataHdUrl= dataHdUrl;
		// The duration is copied through unchanged; its unit is whatever the caller passes.
		object.duration = duration;
		if(title != null){
			object.title = title;
		}else{
			object.title = "";
		}
		if(description != null){
			object.description = description;
		}else{
			object.description = "";
		}
		return object;
	}
}
