/*
 * Converts text to toneless lowercase Hanyu Pinyin with pinyin4j, one character at a time, through
 * a shared singleton created when the class loads. Chinese characters become their first reading,
 * run together with no separators.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
    private static PinyinConverter instance = new PinyinConverter();

    public static PinyinConverter getInstance() {
        return instance;
    }

    public String toPinyin(String text) {
        // text must be non-null, or toCharArray throws.
        StringBuffer out = new StringBuffer();
        char[] chars = text.toCharArray();
        // The format is rebuilt on every call. It asks for lowercase output without tone marks, so
        // readings contain letters only.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Works on UTF-16 chars, so a character outside the Basic Multilingual Plane arrives as
        // two surrogate chars that are looked up separately.
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // Chars above 128 are looked up as Hanzi and replaced by their first reading; others
            // are copied as they are. A char with no reading is dropped.
            if (c > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (readings != null) {
                        // A polyphonic character contributes only the first reading pinyin4j
                        // lists. Readings are joined with no space, so two characters give one run
                        // of letters.
                        out.append(readings[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
