/*
 * Builds a SpannableStringBuilder from text with one span over the half-open range start to end.
 * Example: in "Agree to terms", start 9 and end 14 cover "terms".
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 改变字符串中一段文字的颜色、大小或点击事件
 */
public class StringUtils {

    /**
     * start到end的文字可点击；需要TextView设置LinkMovementMethod，返回值交给setText即可
     */
    public static CharSequence changePartClickText(Context context, String text, int start, int end, ClickableSpan clickableSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder changePartTextColor(Context context, String text, int colorRes, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The colour is resolved with ContextCompat.getColor, so pass a resource id, not a colour
        // value.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * @param size 字号，单位sp
     */
    public static SpannableStringBuilder changePartTextSizeAndColor(Context context, String text, int size, int colorRes, int start, int end) {
        SpannableStringBuilder builder = changePartTextColor(context, text, colorRes, start, end);
        // The true flag makes AbsoluteSizeSpan read size as density-independent pixels; the colour
        // span already covers the same range.
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
