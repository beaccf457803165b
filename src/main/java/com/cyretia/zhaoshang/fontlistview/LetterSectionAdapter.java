/*
 * Builds the flat row list for a letter-indexed list: setData walks the input once, takes each
 * item's uppercased pinyin initial from keyOf, and inserts the subclass's section item whenever
 * the initial changes. That one pass rebuilds displayList, sectionPositions and letterPositions,
 * which getCount, getItemViewType, getView and getPositionForLetter then only read. getView picks
 * the section or item view by asking isLetterItem about the stored object.
 */
package com.cyretia.zhaoshang.fontlistview;

import android.view.View;
import android.view.ViewGroup;

import com.cyretia.zhaoshang.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Like GenericLetterAdapter, but untyped: puts a section item before each run of items sharing a
 * pinyin initial. displayList holds the section items and the items in display order; input must
 * be sorted by initial.
 */
public abstract class LetterSectionAdapter extends BaseLetterAdapter {
    /**
     * Starting value of lastChar; an item whose initial is a space gets no section and is added
     * under whatever came before it.
     */
    private static final char EMPTY_CHAR = ' ';

    private static final int VIEW_TYPE_COUNT = 2;// item种类的个数
    private static final int TYPE_SECTION = 0;// 类型：section
    private static final int TYPE_ITEM = 1;// 类型：item

    public final List<Object> displayList = new ArrayList<>();// 显示的数据（含章节项）

    /**
     * Initial to the index of its section row, or of its first item when getSectionItem returns
     * null.
     */
    private final Map<Character, Integer> letterPositions = new HashMap<>();// 每个首字母所在的位置
    public final List<Integer> sectionPositions = new ArrayList<>();// section所在的位置的集合

    public LetterSectionAdapter() {
        super();
    }

    /**
     * 设置数据并按首字母分组，同时记录章节位置
     */
    protected final void setData(List<?> list) {
        displayList.clear();
        letterPositions.clear();
        sectionPositions.clear();
        char lastChar = EMPTY_CHAR;
        // Tracks displayList.size(): for keys with initials a, b, b the list becomes [A, item1, B,
        // item2, item3], sectionPositions [0, 2], letterPositions {A: 0, B: 2}.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            char sectionChar = getLetter(obj);
            // 首字母变化时添加章节项
            if (lastChar != sectionChar && sectionChar != EMPTY_CHAR) {
                Object section = getSectionItem(sectionChar);
                if (section != null) {
                    displayList.add(section);
                }
                // Recorded even when no section item was added.
                sectionPositions.add(position);
                letterPositions.put(sectionChar, position);
                // lastChar is compared only with the previous item, so an initial that returns
                // later gets a second section and its letterPositions entry moves to the later
                // index.
                lastChar = sectionChar;
                if (section != null) {
                    position++;
                }
            }
            displayList.add(obj);
            position++;
        }
        // Runs only after all three structures are rebuilt.
        notifyDataSetChanged();
    }

    // 根据拼音获取首字母（大写）
    private char getLetter(Object obj) {
        int letter = PinyinUtils.getPinyinInitial(keyOf(obj)).charAt(0);
        // 'b' (98) becomes 'B' (66); capitals and digits are below 'a' and pass unchanged.
        if (letter >= 'a') {
            letter -= 'a' - 'A';
        }
        return (char) letter;
    }

    @Override
    public int getCount() {
        return displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isLetterItem(displayList.get(position)) ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_SECTION) {
            return getSectionView(position, convertView, parent);
        }
        return getItemView(position, convertView, parent);
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public int getPositionForLetter(char letter) {
        Integer position = letterPositions.get(letter);
        // Keys are uppercase, so a lowercase letter finds nothing and gives -1.
        return position == null ? -1 : position;
    }

    /** 判断一个项是否是章节项 */
    public abstract boolean isLetterItem(Object item);

    /** 获取一个显示首字母的章节项 */
    public abstract Object getSectionItem(char letter);

    /** 获得用于取首字母的文本 */
    public abstract String keyOf(Object item);

    public abstract View getSectionView(int position, View convertView, ViewGroup parent);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
