/*
 * Error bean that holds a numeric code, a description and a message for the user. The constructor
 * replaces the message with the mapped text when errorMessages has that message as a key. The
 * three MSG constants are localized strings read from the application once, when the class loads.
 */
package unnamed;

import com.renvozo.account.bean.BaseBean;
import com.renvozo.library.application.BaseApplication;

import java.util.HashMap;

public class ApiError extends BaseBean {
	public static final String MSG_NETWORK_ERROR = BaseApplication.getInstance().getString(StringIds2.mta_error_network);
	public static final String MSG_DATA_ILLEGAL = BaseApplication.getInstance().getString(StringIds2.mta_error_data_illegal);
	public static final String MSG_SERVER_EXCEPTION = BaseApplication.getInstance().getString(StringIds2.mta_error_server_exception);

	private static HashMap<String, String> errorMessages = new HashMap<String, String>();

	public int code;
	public String description;
	public String message;

	public ApiError() {
	}

	public ApiError(int code, String description, String msg) {
		this.code = code;
		this.description = description;
		message = msg;
		if (errorMessages.containsKey(message)) {
			this.message = errorMessages.get(message);
		}
	}

	public String getMessage() {
		return message;
	}
}
