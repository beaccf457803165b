package com.cyretia.zhaoshang.util;

import com.cyretia.zhaoshang.bean.Hanzi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders names for the letter lists: by index letter A-Z with "#" last, as the letter bar shows
 * them, then by the name itself in Chinese (pinyin) order.
 */
public class HanziComparator implements Comparator<Hanzi> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Hanzi h1, Hanzi h2) {
        String first1 = h1.getFirst();
        String first2 = h2.getFirst();
        if (!first1.equals(first2)) {
            if ("#".equals(first1)) {
                return 1;
            }
            if ("#".equals(first2)) {
                return -1;
            }
            return first1.compareTo(first2);
        }
        return collator.compare(String.valueOf(h1.getPinyin()), String.valueOf(h2.getPinyin()));
    }
}
