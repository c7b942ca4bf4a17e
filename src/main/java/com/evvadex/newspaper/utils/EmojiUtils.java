/*
 * Supplies an InputFilter that rejects any inserted text containing a code point in the ranges
 * isEmoji checks.
 */
package com.evvadex.newspaper.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji out of text fields.
 */
public class EmojiUtils {

    /**
     * A filter that drops any input containing an emoji and tells the user so.
     */
    public static InputFilter getEmojiFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Steps by code point rather than char, so a surrogate pair above the Basic
                // Multilingual Plane is tested as one value.
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    if (isEmoji(cp)) {
                        ToastUtils.showLong(context, "不支持输入表情");
                        // Returning "" drops the whole insertion, not only the emoji; the null
                        // below keeps the input as typed.
                        return "";
                    }
                    i += Character.charCount(cp);
                }
                return null;
            }
        };
    }

    /**
     * Matches 0x1F000–0x1FAFF, 0x2600–0x27BF and 0x2B00–0x2BFF, plus variation selector-16 and the
     * zero-width joiner.
     */
    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0xFE0F || cp == 0x200D;
    }
}
