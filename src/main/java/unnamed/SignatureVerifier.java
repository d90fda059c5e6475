/*
 * Builds a signature string by passing each signing certificate's bytes to SignatureHash.hash and
 * concatenating the results in array order. verifySignature compares that string for a named
 * package with a caller-supplied value. verifySignatures compares it for given signatures with a
 * fixed literal. getSignatureString returns it for the calling app's own package. Because results
 * are concatenated, a multi-signer package matches only the full joined string in the same order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.text.TextUtils;

public class SignatureVerifier {
    public static boolean verifySignature(Context context, String pkgName, String signature){
        boolean match = false;

        // A null context or an empty expected signature fails before the package is looked up.
        if(context == null || TextUtils.isEmpty(signature)){
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // An unknown package throws NameNotFoundException, which is caught and yields false.
            PackageInfo pInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] sigs = pInfo.signatures;

            // A package with no signatures leaves match at false.
            if (sigs != null && sigs.length > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < sigs.length; i++){
                    sb.append(SignatureHash.hash(sigs[i].toByteArray()));
                }
                if(signature.equals(sb.toString())){
                    match = true;
                }else{
                    match = false;
                }
            } 
        } catch (NameNotFoundException e) {
            match = false;
        } 
        return match;
    }
    
    public static boolean verifySignatures(Context context, Signature[] sigs, boolean verifyRequired){
    	boolean match = false;
    	// With verifyRequired false the result is true whatever sigs holds; with verification on,
    	// null or empty sigs give false.
    	if(!verifyRequired){
    		match = true;
    	}else{
    		if (sigs != null && sigs.length > 0) {
    			StringBuffer sb = new StringBuffer();
    			for (int i = 0; i < sigs.length; i++){
    				sb.append(SignatureHash.hash(sigs[i].toByteArray()));
    			}
    			if("8e1d5ad9ea79e1b3068afa19c8e07ebe".equals(sb.toString())){
    				match = true;
    			}else{
    				match = false;
    			}
    		}
    	}
    	return match;
    }
    
    /**
     * Returns null for a null context, when the package can't be found, or when it has no
     * signatures.
     */
    public static String getSignatureString(Context context){
        String sigStr = null;

        if(context == null){
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = pInfo.signatures;

            if (sigs != null && sigs.length > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < sigs.length; i++){
                    sb.append(SignatureHash.hash(sigs[i].toByteArray()));
                }
                sigStr = sb.toString();
            } 
        } catch (NameNotFoundException e) {
            sigStr = null;
        } 
        return sigStr;
    }
}
