/*
 * Declares what a letter-indexed adapter gives LetterListView: the list position where a given
 * index letter's entries begin, and whether the index should keep only letters that have entries.
 */
package com.cyretia.zhaoshang.fontlistview;

import android.widget.BaseAdapter;

public abstract class BaseLetterAdapter extends BaseAdapter {
    protected static final char HEADER_CHAR = '↑';//用来排在字母列表的第一位
    protected static final char OTHER_CHAR = '#';//用来表示既不是头，也不是字母的字符

    /**
     * 获取字母所在项的位置。
     *
     * @param letter 字母
     */
    public abstract int getPositionForLetter(char letter);

    /**
     * 能否过滤字母
     */
    public abstract boolean isFilterEnabled();
}
