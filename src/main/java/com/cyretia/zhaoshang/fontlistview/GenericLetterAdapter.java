/*
 * Generic ListView adapter that groups items under letter headers for LetterListView. setData
 * walks the input in its given order and takes each item's first letter through getDisplayName and
 * PinyinUtils. Whenever that letter changes, it inserts a subclass-made section item and records
 * in letterPositions where the letter's run begins. getView splits rendering by isSection into
 * section rows and item rows, and getPositionForLetter answers index lookups from the recorded
 * map. Input should already be sorted by initial, or a letter gets several headers.
 */
package com.cyretia.zhaoshang.fontlistview;

import android.view.View;
import android.view.ViewGroup;

import com.cyretia.zhaoshang.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GenericLetterAdapter<T> extends BaseLetterAdapter {
    private static final String TAG = "LetterBaseListAdapter";
    /**
     * Marks an item with no letter: it gets no header and leaves the current run unchanged.
     */
    private static final char EMPTY_CHAR = ' ';

    /**
     * Two view types let ListView recycle section rows and item rows separately.
     */
    private static final int VIEW_TYPE_COUNT = 2;// item种类的个数
    private static final int TYPE_SECTION = 0;// 类型：section
    private static final int TYPE_ITEM = 1;// 类型：item

    /**
     * Holds sections and data items interleaved in display order. It is public and mutable, and
     * each setData call rebuilds it.
     */
    public final List<T> items = new ArrayList<>();// 数据集合

    /**
     * Maps an upper-case initial to the index in items of its header, or of the first item in its
     * run when getSectionItem returned null.
     */
    private final Map<Character, Integer> letterPositions = new HashMap<>();// 存储每个首字母所在的位置
    /**
     * Filled only by the List overload of setData.
     */
    protected final ArrayList<Integer> sectionPositions = new ArrayList<>();// section所在的位置的集合

    public GenericLetterAdapter() {
        super();
    }

    /**
     * 利用数组来构造
     *
     * @param array
     */
    public GenericLetterAdapter(T[] array) {
        this();
        setData(array);
    }

    /**
     * 利用集合来构造
     *
     * @param list
     */
    public GenericLetterAdapter(List<T> list) {
        this();
        setData(list);
    }

    /**
     * 设置数据并按首字母分组
     *
     * @param array 待设置的数组
     */
    protected final void setData(T[] array) {
        // Earlier groupings are cleared so that a second call rebuilds from scratch.
        if (!items.isEmpty()) {
            items.clear();
        }
        if (!letterPositions.isEmpty()) {
            letterPositions.clear();
        }
        T tmpSection;
        char tmpSectionChar;
        char lastChar = EMPTY_CHAR;
        int position = 0;
        for (int i = 0; i < array.length; i++) {
            T obj = array[i];
            // Example: names Anna, Amy, Bob give items [A header, Anna, Amy, B header, Bob], with
            // A mapped to 0 and B to 3.
            tmpSectionChar = getLetter(obj);
            // 首字母变化时添加章节项
            if (lastChar != tmpSectionChar && tmpSectionChar != EMPTY_CHAR) {
                tmpSection = getSectionItem(tmpSectionChar);
                if (tmpSection != null) {
                    items.add(tmpSection);
                }
                // A letter seen again later overwrites its earlier position with the start of the
                // new run.
                letterPositions.put(tmpSectionChar, position);
                lastChar = tmpSectionChar;
                // position counts only rows actually added, so without a header the letter points
                // at its first item.
                if (tmpSection != null) {
                    position++;
                }
            }
            items.add(obj);
            position++;
        }
    }

    /**
     * 设置数据并按首字母分组，同时记录章节位置
     *
     * @param list 待设置的集合
     */
    protected final void setData(List<T> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        if (!letterPositions.isEmpty()) {
            letterPositions.clear();
        }
        T tmpSection;
        char tmpSectionChar;
        char lastChar = EMPTY_CHAR;
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            T obj = list.get(i);
            tmpSectionChar = getLetter(obj);
            // 首字母变化时添加章节项
            if (lastChar != tmpSectionChar && tmpSectionChar != EMPTY_CHAR) {
                tmpSection = getSectionItem(tmpSectionChar);
                if (tmpSection != null) {
                    items.add(tmpSection);
                }
                // Records each run's start. This list is appended to and is not reset together
                // with the two collections above.
                sectionPositions.add(position);
                letterPositions.put(tmpSectionChar, position);
                lastChar = tmpSectionChar;
                if (tmpSection != null) {
                    position++;
                }
            }
            items.add(obj);
            position++;
        }
    }

    /**
     * 根据拼音获取首字母
     *
     * @param obj
     * @return
     */
    private char getLetter(T obj) {
        //获取字符串的首字母，小写转为大写
        int letter = PinyinUtils.getPinyinInitial(getDisplayName(obj)).charAt(0);
        if (letter >= 'a') {
            letter -= 'a' - 'A';
        }
        return (char) letter;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Section rows are detected by the subclass's isSection on the stored item.
        return isSection(items.get(position)) ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public final int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_SECTION:
                return getSectionView(position, convertView, parent);
            case TYPE_ITEM:
                return getItemView(position, convertView, parent);
            default:
                // Not reached for the two types that getItemViewType returns.
                return null;
        }
    }

    @Override
    public boolean isFilterEnabled() {
        // By default the letter index shows every letter, including letters with no entries.
        return false;
    }

    @Override
    public final int getPositionForLetter(char letter) {
        Integer position = letterPositions.get(letter);
        // Returns -1 for a letter with no run, which LetterTouchListener treats as no jump.
        return position == null ? -1 : position;
    }

    /**
     * 获取一个显示首字母的{@linkplain T 章节项}。
     *
     * @param letter 章节字母（默认大写：A ~ Z）
     * @return 代表一个章节字母的{@linkplain T 章节项}
     */
    public abstract T getSectionItem(char letter);

    /**
     * 判断一个项是否是一个章节
     *
     * @param item 需要判断的项
     * @return true 表示是一个章节
     */
    public abstract boolean isSection(T item);

    /**
     * 获取一个显示的章节视图。（字母item）
     *
     * @param position    所在项的索引
     * @param convertView 重用的{@linkplain View}
     * @param parent      {@linkplain ViewGroup}
     * @return 重用的章节View
     */
    public abstract View getSectionView(int position, View convertView, ViewGroup parent);


    /**
     * 获得一个普通项（example view）
     *
     * @param position    所在项的索引
     * @param convertView 重用的{@linkplain View}
     * @param parent      {@linkplain ViewGroup}
     * @return 重用的普通项view
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * 获得用于取首字母的显示文本。
     *
     * @param item 数据项
     * @return 显示字段（例如：name,fullName,getName() ...）
     */
    public abstract String getDisplayName(T item);
}
