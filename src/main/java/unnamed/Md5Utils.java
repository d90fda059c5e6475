/*
 * Produces the MD5 hash of a string as 32 lowercase hex characters. The digest bytes are turned
 * into uppercase hex through a lookup table and then lowercased.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密工具类
 */
public class Md5Utils {
    /**
     * 用于获取一个String的byte数组的16进制形式
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 从一个byte数组转成16进制形式的数据
     */
    private static String toHex(byte[] b) {
        // Each byte gives two characters, high nibble first; for example, byte 0x3A gives "3" then
        // "A". Masking with 0xf0 before the unsigned shift removes sign extension, so a negative
        // byte such as 0xF0 still gives "F" and "0".
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // 先取这个字节的高4位，再取低4位，各自对应一个16进制字符
            sb.append(HEX_DIGITS[(b[i] & 0x0f0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 对字符串进行MD5加密
     *
     * @param source 要加密的字符串
     * @return
     */
    public static String md5(String source) {
        // Stays empty if MD5 is unavailable, so the method then returns "" instead of throwing.
        String s = "";
        try {
            // MessageDigest类为应用程序提供信息摘要算法的功能
            // 如 MD5或 SHA 算法
            // 信息摘要是安全的单向哈希函数，它接收任意大小的数据，并输出固定长度的哈希值
            MessageDigest md = MessageDigest.getInstance("MD5");
            // update()方法使用指定的 byte 数组更新摘要，即添加要散列的数据
            md.update(source.getBytes());
            // 将byte数组转换成16进制字符串
            s = toHex(md.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return s;
    }
}
