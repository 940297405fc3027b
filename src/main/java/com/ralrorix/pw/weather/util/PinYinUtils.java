/*
 * Converts a string to pinyin one character at a time with pinyin4j. Each Chinese character
 * becomes its first reading, upper case and without tone marks, and every other character is
 * copied unchanged, so mixed text keeps its letters, digits and punctuation in place.
 */
package com.ralrorix.pw.weather.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYinUtils {

    /**
     * 获取汉字的拼音：upper case, no tones, no spaces, e.g. 北京 → BEIJING. Characters that are
     * not Chinese are kept as they are.
     */
    public static String getPinyin(String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü vowel as the letter v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        StringBuilder sb = new StringBuilder();
        // str must not be null, or toCharArray throws. An empty string gives "".
        char[] chars = str.toCharArray();
        for (char c : chars) {
            String[] pinyins = null;
            try {
                // null for a character that is not Chinese
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // After a format error pinyins stays null, so the character falls through to the
                // copy branch below.
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // 多音字取第一个读音
                sb.append(pinyins[0]);
            } else {
                // Digits, Latin letters and symbols arrive here, so "A1" comes back as "A1".
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
