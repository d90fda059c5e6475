package unnamed;

import java.io.File;
import java.util.Map;

/**
 * One request of the platform HTTP client: the address and its parameters. A null parameter map
 * means a GET of the address as it stands; otherwise the parameters are POSTed, as a multipart
 * form when any value is a File, else as a URL-encoded form.
 */
public class WeiboRequest {
	final String url;
	final Map<String, Object> params;

	public WeiboRequest(String url, Map<String, Object> params) {
		this.url = url;
		this.params = params;
	}

	boolean isMultipart() {
		if (params != null) {
			for (Object value : params.values()) {
				if (value instanceof File) {
					return true;
				}
			}
		}
		return false;
	}
}
