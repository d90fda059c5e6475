/*
 * Handles the server reply for phone country codes. Error replies are logged and dropped. A body
 * that looks like country data is saved to the language-specific file, and then the preference
 * flag and update time tell CountryCodeRepository to read that file.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

final class CountryCodeResponseHandler extends ResponseCallback {

    @Override
    public void onResponse(int statusCode, Object response) {
        handleResponse(statusCode, (String) response);
    }

    public void handleResponse(int statusCode, String response) {
        // Status 401 to 999 counts as failure; 400 itself and anything from 1000 up fall through
        // to the body checks.
        if (statusCode > 400 && statusCode < 1000) {
            // get country code failed
            Log.d(CountryCodeRepository.TAG, "updateCountryCode onResponse error statusCode: " + statusCode);
        } else if (!TextUtils.isEmpty(response)
                && response.contains("\"error\"") && response.contains("\"error_code\"")) {
            // get country code failed
            Log.d(CountryCodeRepository.TAG, "updateCountryCode onResponse contains error_code: " + response);
        } else if (!TextUtils.isEmpty(response) && response.contains("country") && response.contains("code")) {
            // The body check is a plain substring test for "country" and "code", not a JSON parse.
            String filePath = CountryCodeKeys.getCountryCodeFileName();

            // The flag and time change only when the save reports success, so a failed write
            // leaves both preferences untouched.
            if (FileUtils2.saveToFile(response, filePath)) {
                MakeupAccountPrefs.setGetCcFromServer(true);
                MakeupAccountPrefs.setUpdateCcTime(System.currentTimeMillis());
            }
        }
    }
}
