package com.torvotix.greenjoy.view.recyclerview;

import android.text.TextUtils;

import com.torvotix.greenjoy.model.HeadModel;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Collections;
import java.util.List;

/**
 * Pinyin initials for grouping a list by letter, and the matching sort.
 */
public class PinyinHelper {

    /**
     * Sorts in place by the items' initial, letters A-Z first and '#' last, then by their pinyin.
     * The initial and pinyin must be filled before.
     */
    public static void sortByPinyin(List<? extends HeadModel> list) {
        Collections.sort(list, (a, b) -> {
            boolean aOther = !isLetter(a.initial.charAt(0));
            boolean bOther = !isLetter(b.initial.charAt(0));
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            int byInitial = a.initial.compareTo(b.initial);
            if (byInitial != 0) {
                return byInitial;
            }
            return String.valueOf(a.pinyin).compareToIgnoreCase(String.valueOf(b.pinyin));
        });
    }

    /**
     * The first pinyin letter of a Chinese text, the first letter of a Latin one, or '#' when the
     * text starts with anything else or is empty.
     */
    public static char getFirstChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return '#';
        }
        String pinyin = Pinyin.toPinyin(text.substring(0, 1), null);
        if (TextUtils.isEmpty(pinyin) || !isLetter(pinyin.charAt(0))) {
            return '#';
        }
        return pinyin.charAt(0);
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
