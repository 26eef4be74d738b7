/*
 * Orders SortModel items by sort letter, with "#" after every letter, then by pinyin within one
 * letter.
 */
package com.common.myapplibrary.sortlist;

import java.util.Comparator;

/**
 * 按字母排序，同一字母内按拼音；不是 A-Z 的归入 "#"，排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = letter(o1), l2 = letter(o2);
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        // String.valueOf turns a null pinyin into "null", so this comparison does not throw.
        return String.valueOf(o1.getPingyin()).compareTo(String.valueOf(o2.getPingyin()));
    }

    /**
     * Only a one-character uppercase A–Z value is kept; "a", "AB" or null all become "#".
     */
    static String letter(SortModel model) {
        String s = model.getSortLetters();
        return s != null && s.length() == 1 && Character.isUpperCase(s.charAt(0)) && s.charAt(0) <= 'Z' ? s : "#";
    }
}
