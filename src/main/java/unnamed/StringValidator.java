/*
 * Static checks on user-entered strings, including password, nickname, email, numeric and
 * six-digit codes and trivial PINs, plus helpers for zero-padding and masking. The checks return
 * false for null input rather than throwing, and most also return false for empty input.
 */
package unnamed;

import android.text.TextUtils;

public class StringValidator {
    public static boolean isValidPassword(String password) {
        if (password != null) {
            return password.matches("^[A-Za-z0-9!@#$%^&*.~/{}|()'\"?><,.`+-=_:;\\\\[]]\\\\\\[]{6,16}$");
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        if (!TextUtils.isEmpty(str)) {
            // The empty case is excluded above, so at least one ASCII digit is required despite
            // the *.
            return str.matches("^[0-9]*$");
        }
        return false;
    }

    public static boolean isValidNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            // Length is measured with byteLength, so "ab" (2) is too short while two CJK
            // characters (4) pass; the pattern allows letters, digits, underscore and the range
            // 一-龥.
            long len = byteLength(nickname);
            if (len>= 4 && len <= 20) {
                return nickname.matches("[A-Z0-9a-z_一-龥]*");
            }
        }
        return false;
    }

    public static boolean isOverMaxLength(String text) {
        if (text != null) {
            // Counts UTF-16 chars, so 17 or more gives true.
            return text.length() > 16;
        }
        return false;
    }


    /**
     * True for a single repeated digit ("7", "1111") or for a strictly consecutive run up or down
     * ("1234", "4321"). "1235" fails at the step from 3 to 5, and "121" matches neither branch
     * because its first and last digits are equal.
     */
    public static boolean isSimpleDigitPin(String value) {
        if (TextUtils.isEmpty(value)) return false;
        // 如果不是纯数字，直接返回
        if (!value.matches("^[0-9]+$")) return false;
        // 单一数字重复
        if (value.matches("^([0-9])(\\1)*$")) return true;

        boolean isRegularRise = false;
        char firstChar = value.charAt(0);
        char lastChar = value.charAt(value.length() - 1);

        if (lastChar > firstChar) {
            for (int i = 0; i < value.length() - 1; i++) {
                if (value.charAt(i + 1) != value.charAt(i) + 1) {
                    return isRegularRise;
                }
            }
            isRegularRise = true;
        } else if (lastChar < firstChar) {
            for (int i = 0; i < value.length() - 1; i++) {
                if (value.charAt(i + 1) != value.charAt(i) - 1) {
                    return isRegularRise;
                }
            }
            isRegularRise = true;
        }

        // 1、12、123、...、987654
        if (isRegularRise) {
            return true;
        }

        return false;
    }

    public static boolean isSixDigitCode(String code) {
        if (code != null) {
            // matches needs the whole string, so exactly six ASCII digits and nothing else.
            return code.matches("[0-9]{6}");
        }
        return false;
    }

    /**
     * Day 5, month 3 and "-" give "05-03"; a null or empty separator gives "0503".
     */
    public static String joinPadded(int day, int month, String separator) {
        String dayStr = "" + day;
        String monthStr = "" + month;
        if (day < 10) {
            dayStr = "0" + day;
        }
        if (month < 10) {
            monthStr = "0" + month;
        }
        return TextUtils.isEmpty(separator) ? dayStr + monthStr : dayStr + separator + monthStr;
    }

    public static boolean isValidEmail(String email) {
        if (email != null) {
            String format = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            return email.matches(format);
        }
        return false;
    }

    // ascii占1个字节。中文占2字节
    public static long byteLength(CharSequence value) {
        int strlen = value.length();
        long clen = 0;
        for (int i = 0; i < strlen; i++) {
            char ch = value.charAt(i);
            // Only chars 1 through 126 count as 1; NUL, 127 and all non-ASCII chars count 2, so
            // "ab中" gives 4 and a surrogate pair gives 4.
            if (ch > 0 && ch < 127) {
                clen++;
            } else {
                clen += 2;
            }
        }
        return clen;
    }

    /**
     * Keeps the first and last three chars around five asterisks, so "abcdefgh" becomes
     * "abc*****fgh"; six chars or fewer come back unchanged, and null becomes "".
     */
    public static String maskMiddle(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else if (name.length() > 6) {
            name = name.substring(0, 3) + "*****" + name.subSequence(name.length() - 3, name.length());
        }

        return name;
    }
}
