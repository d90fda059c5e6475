/*
 * Constant paths for the app's hidden folders under the external storage root, resolved once when
 * the class loads.
 */
package unnamed;

import android.os.Environment;

public class StoragePaths2 {
    private static final String TAG = StoragePaths2.class.getName();
    private static final String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String appDir = sdCardRoot + "/.MAKEUP";
    /**
     * materialsDir, thumbDir and downloadDir end in a slash, ready for a file name; appDir and
     * tempDir do not.
     */
    public static final String materialsDir   = appDir + "/.MATERIALS/";
    public static final String tempDir = appDir+"/.temp";
    public static final String thumbDir = appDir +"/.thumb/";
    public static final String downloadDir = appDir +"/.download/";
    /**
     * The country code files, one per suffix, all share one folder.
     */
    public static final String countryCodeCnPath = appDir+"/.COUNTRYCODE/CountryCode_CN";
    public static final String countryCodeTwPath = appDir+"/.COUNTRYCODE/CountryCode_TW";
    public static final String countryCodeEnPath = appDir+"/.COUNTRYCODE/CountryCode_EN";
    public static final String countryCodeJpPath = appDir+"/.COUNTRYCODE/CountryCode_JP";
}
