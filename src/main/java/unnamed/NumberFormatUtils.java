/*
 * Formats counts for display: abbreviated in ten-thousands for Chinese locales and in thousands
 * elsewhere, and capped at 99+ for badges.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.Beautyme;

import java.util.Locale;

public class NumberFormatUtils {

    /**
     * 格式化数量（万）
     */
    public static String formatCount(long quantity) {
        String formattedString = "";
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            // Below 10000 the raw number is shown; 15000 passes 1.5 to the ten_thousand_format
            // resource.
            if (quantity < 10000) {
                formattedString = String.valueOf(quantity);
            } else {
                formattedString = Beautyme.getInstance().getString(R.string.ten_thousand_format, (float) quantity / 10000);
                // Removes every .0 substring, dropping a zero fraction such as the one from 20000
                // / 10000 = 2.0 when the format prints it.
                if (formattedString.contains(".0")) {
                    formattedString = formattedString.replace(".0", "");
                }
            }
        } else {
            //非中文时显示K（千）
            if (quantity < 1000) {
                formattedString = String.valueOf(quantity);
            } else {
                formattedString = Beautyme.getInstance().getString(R.string.thousands_format, (float) quantity / 1000);
                if (formattedString.contains(".0")) {
                    formattedString = formattedString.replace(".0", "");
                }
            }
        }
        return formattedString;
    }

    public static String formatBadgeCount(int count) {
        // Counts above 99 become 99+; zero and negative values are shown as they are.
        if (count > 99) {
            return "99+";
        } else {
            return String.valueOf(count);
        }
    }

}
