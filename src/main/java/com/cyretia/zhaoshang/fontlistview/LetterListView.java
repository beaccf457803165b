/*
 * A FrameLayout that stacks three children: a full-size main ListView, a 50-pixel-wide letter
 * index ListView on the right, and a centred hint TextView. The caller sets a BaseLetterAdapter
 * for the main list. When the view gets its size, onSizeChanged builds a LetterAdapter from that
 * adapter, whose rows split the available height equally. Touches on the index go to
 * LetterTouchListener, which maps the touch height to a letter, shows it in the hint and scrolls
 * the main list to that letter. SoftHandler hides the hint 500 ms after the last update.
 */
package com.cyretia.zhaoshang.fontlistview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CardList;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class LetterListView extends FrameLayout {
    private static final String TAG = "LetterListView";
    /**
     * Package-visible so that LetterTouchListener can scroll it.
     */
    ListView mainList;
    private ListView letterList;
    private TextView hintView;
    private Handler handler;
    /**
     * Must be set through setAdapter before the first size change, because LetterAdapter's
     * constructor calls it and a null adapter throws NullPointerException there.
     */
    BaseLetterAdapter adapter;//主列表的Adapter
    LetterAdapter indexAdapter;//字母列表的Adapter
    /**
     * Main list position under the last ACTION_DOWN that reached this view's onTouchEvent, or -1
     * when no row was there.
     */
    private int position;
    private final int initialPosition = 0;

    public LetterListView(Context context) {
        super(context);
        // Field initialisers, including touchListener, have already run at this point, so
        // initViews can attach it.
        initViews(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Layouts are inflated without a parent, so their sizes come from the LayoutParams passed
        // to addView.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        //初始化主列表
        mainList = (ListView) inflater.inflate(R.layout.letter_list_container, null, false);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mainList, mainParams);
        //初始化右侧字母列表
        letterList = (ListView) inflater.inflate(R.layout.letter_list_letter, null, false);
        //设置字母OnTouchListener
        letterList.setOnTouchListener(touchListener);
        // letterWidth is a compile-time constant, so it is already 50 here even though it is
        // declared further down.
        FrameLayout.LayoutParams letterParams = new FrameLayout.LayoutParams(letterWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(letterList, letterParams);
        //悬浮显示的字母
        hintView = (TextView) inflater.inflate(R.layout.letter_list_position, null, false);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(hintView, hintParams);
        // Starts hidden, and showLetterHint makes it visible.
        hintView.setVisibility(View.INVISIBLE);//默认隐藏
        //Handler
        handler = new SoftHandler(this);
    }

    /**
     * 设置Adapter
     *
     * @param adapter
     */
    public void setAdapter(BaseLetterAdapter adapter) {
        // A null adapter is ignored, and the previous adapter stays.
        if (adapter != null) {
            this.adapter = adapter;
            mainList.setAdapter(this.adapter);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        mainList.setOnItemClickListener(itemClickListener);
    }

    public int getPosition() {
        return position;
    }

    public void setItemsCanFocus(boolean itemsCanFocus) {
        mainList.setItemsCanFocus(itemsCanFocus);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new index adapter is built on every size change, so row heights follow the current
        // height minus vertical padding.
        indexAdapter = new LetterAdapter(h - this.getPaddingTop() - this.getPaddingBottom());
        letterList.setAdapter(indexAdapter);
    }

    private final int letterWidth = 50;

    void showLetterHint(String letter) {
        if (hintView.getVisibility() != VISIBLE) {
            hintView.setVisibility(VISIBLE);
            // The dark grey index background marks that a letter is being picked.
            letterList.setBackgroundResource(android.R.color.darker_gray);
        }
        hintView.setText(letter);
        // Cancelling the pending hide first means a drag keeps the hint shown until 500 ms after
        // the last letter.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500);//延迟500ms后消失
    }

    /**
     * msg is not used.
     */
    private void hideLetterHint(Message msg) {
        hintView.setVisibility(INVISIBLE);
        letterList.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录按下位置对应的主列表项
                int x = (int) event.getX();
                int y = (int) event.getY();
                // pointToPosition returns -1 when no main list row is under the point.
                position = mainList.pointToPosition(x, y);
                Log.e(TAG, "postion=" + position);
                if (position != -1) {
                    // Main list items must be CardList instances, or this cast throws
                    // ClassCastException.
                    CardList card = (CardList) mainList.getItemAtPosition(position);
                }
                break;
            }
            default:
                break;
        }
        // The event still goes on to FrameLayout's own handling.
        return super.onTouchEvent(event);
    }

    /**
     * 右侧字母列表的Touch监听
     */
     private OnTouchListener touchListener = new LetterTouchListener(this);

    /**
     * Holds the view only through a soft reference, so a pending hide message does not keep it
     * strongly reachable.
     */
    private static class SoftHandler extends Handler {
        private SoftReference<LetterListView> viewRef;

        public SoftHandler(LetterListView view) {
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing once the view has been reclaimed.
            LetterListView view = viewRef.get();
            if (view != null) {
                view.hideLetterHint(msg);
            }
        }
    }

    class LetterAdapter extends BaseAdapter {
        /**
         * Holds the header sign, A to Z, and the other sign: 28 entries, matching HEADER_CHAR and
         * OTHER_CHAR of BaseLetterAdapter.
         */
        private final static String LETTERS = "↑ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        private char[] letters;
        private int itemHeight;

        /**
         * height is the view's inner height. For example, 840 px over all 28 letters gives 30 px
         * rows.
         */
        public LetterAdapter(int height) {
            // With filtering, only letters the main adapter has a position for are kept, in
            // LETTERS order.
            if (adapter.isFilterEnabled()) {
                List<Character> characters = new ArrayList<>();
                char[] tempArr = LETTERS.toCharArray();
                char temChar;
                for (int i = 0; i < tempArr.length; i++) {
                    temChar = tempArr[i];
                    if (adapter.getPositionForLetter(temChar) >= 0) {
                        characters.add(temChar);
                    }
                }
                letters = new char[characters.size()];
                for (int i = 0; i < characters.size(); i++) {
                    letters[i] = characters.get(i);
                }
                characters.clear();
            } else {
                letters = LETTERS.toCharArray();
            }
            // The height is divided by the letter count. With no letters left, the whole height is
            // kept.
            itemHeight = letters.length > 0 ? height / letters.length : height;
        }

        @Override
        public int getCount() {
            return letters.length;
        }

        @Override
        public Object getItem(int position) {
            return letters[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = new TextView(getContext());
                ((TextView) view).setTextColor(getResources().getColor(R.color.textcolor));
                ((TextView) view).setTextSize(13);
                ((TextView) view).setGravity(Gravity.CENTER);
                // Row height is fixed when the view is first created, and recycled views keep it.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            }
            ((TextView) view).setText(String.valueOf(letters[position]));
            return view;
        }

        public int getPositionForOffset(int offset) {
            int position;
            // Maps a y offset to a row, for example 95 / 30 = 3, the fourth letter 'C'. Integer
            // division truncates toward zero, so with 30 px rows, offsets from -1 down to -29
            // still give row 0.
            position = offset / itemHeight;
            if (position < 0 || position >= getCount()) {
                position = -1;
            }
            return position;
        }
    }
}
