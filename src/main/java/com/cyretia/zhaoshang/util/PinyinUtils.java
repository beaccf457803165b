package com.cyretia.zhaoshang.util;

import android.icu.text.AlphabeticIndex;

import java.util.Locale;

/**
 * The index letter of a name for the letter lists: the pinyin initial of a Chinese name, the first
 * letter of a Latin one, "#" for anything else. It uses the platform's alphabetic index, which
 * files Chinese by pinyin.
 */
public class PinyinUtils {
    private static AlphabeticIndex.ImmutableIndex index;

    /** An upper-case letter A-Z, or "#". */
    public static String getPinyinInitial(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        String label = getIndex().getBucket(getIndex().getBucketIndex(name.trim())).getLabel();
        if (label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z') {
            return label;
        }
        return "#";
    }

    private static synchronized AlphabeticIndex.ImmutableIndex getIndex() {
        if (index == null) {
            index = new AlphabeticIndex(Locale.CHINA).addLabels(Locale.US).buildImmutableIndex();
        }
        return index;
    }
}
