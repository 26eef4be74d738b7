/*
 * Converts strings containing Chinese characters into pinyin with pinyin4j, in three forms:
 * toneless lowercase syllables, tone-marked syllables with a capital first letter, and a string of
 * initials; getTerm takes a single index letter from spell. spell and spellWithTone share one
 * static output format and set all its options at the start of each call. In both, ASCII letters
 * are upper-cased, each convertible character adds its first listed reading followed by a space,
 * and other characters are dropped.
 */
package com.common.myapplibrary.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 描述: Pinyin工具
 */
public class PinyinUtil {



    /**
     * Mutable and shared by spell and spellWithTone; each sets all three options before
     * converting.
     */
    private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * 将字符串中的中文转化为拼音,英文字母转为大写,其他字符忽略
     */
    public static String spell(String src) {
        // Lowercase, no tone marks, and ü written as v.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] srcCharArray = src.toCharArray();
        int srcCharcount = srcCharArray.length;
        StringBuffer sb = new StringBuffer();
        String[] temp = null;
        char ch;

        //将字符串中的中文转化为拼音,英文字母转为大写
        try {
            for (int i = 0; i < srcCharcount; i++) {

                ch = srcCharArray[i];
                //是小写字母
                if (ch >= 'a' && ch <= 'z') {
                    // Shifts a lowercase letter to its capital: 'b' - 'a' + 'A' gives 'B'.
                    sb.append((char) (ch - 'a' + 'A'));
                }
                //是大写字母
                if (ch >= 'A' && ch <= 'Z') {
                    sb.append(ch);
                }

                // Every character is looked up, but only a non-null, non-empty result is appended,
                // and only its first reading, so a character with several readings adds one
                // syllable.
                temp = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                if (temp != null && temp.length > 0) {
                    sb.append(temp[0]).append(" ");
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // For example "ab" gives "AB"; digits and punctuation add nothing.
        return sb.toString();
    }

    /**
     * 获取带声调的拼音，每个拼音首字母大写
     */
    public static String spellWithTone(String src) {
        // Lowercase with tone marks, and ü kept as the Unicode character.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

        // Stays null when src is null or the format combination is rejected.
        String pinyin = null;
        if (src != null) {
            try {
                StringBuilder spell = new StringBuilder();
                for (int i = 0; i < src.length(); i++) {
                    char ch = src.charAt(i);
                    //是小写字母
                    if (ch >= 'a' && ch <= 'z') {
                        spell.append((char) (ch - 'a' + 'A'));
                    }
                    //是大写字母
                    if (ch >= 'A' && ch <= 'Z') {
                        spell.append(ch);
                    }
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    if (temp != null && temp.length != 0) {
                        String first = temp[0];
                        char firstChar = first.charAt(0);
                        // Capitalises only the syllable's first letter and keeps the rest, tone
                        // marks included.
                        first = String.valueOf(firstChar).toUpperCase().concat(first.substring(1));
                        spell.append(first).append(" ");
                    }
                }

                pinyin = spell.toString();

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return pinyin;
    }

    /**
     * 获取首字母（大写），无法获取时返回OT
     */
    public static String getTerm(String src) {
        // Returns the first character of spell's output, upper-cased, which stands for the first
        // letter or convertible character in src: "1a" gives "A". Input with nothing convertible,
        // such as "123" or "", gives "OT".
        String res = spell(src);

        if (res != null && res.length() > 0) {
            return "" + res.toUpperCase().charAt(0);
        } else {
            return "OT";
        }
    }


    /**
     * Builds a string of initials: a character up to 128 is kept as it is, one between 19968 and
     * 40869 becomes the first letter of its first reading under a default format, and any other
     * character becomes "?". A rejected format makes the result null.
     */
    public static String converterToPinYin(String chinese) {
        String pinyinString = "";
        char[] charArray = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

        try {
            for (int i = 0; i < charArray.length; i++) {
                if (charArray[i] > 128) {
                    if (charArray[i] >= 19968 && charArray[i] <= 40869) {
                        pinyinString += PinyinHelper.toHanyuPinyinStringArray(
                                charArray[i], defaultFormat)[0].charAt(0);
                    } else {
                        pinyinString += "?";
                    }
                } else {
                    pinyinString += charArray[i];
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            pinyinString = null;
        }
        return pinyinString;
    }
}
