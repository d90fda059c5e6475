package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHash {

    /**
     * MD5 of the bytes as 32 lowercase hex characters; "" when MD5 is unavailable.
     */
    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
