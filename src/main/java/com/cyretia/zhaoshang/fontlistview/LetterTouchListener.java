/*
 * Turns touches on the letter index into jumps. The touch's y offset picks an index row, that
 * row's letter is shown as a hint, and the main list scrolls to the letter's start when the main
 * adapter has one.
 */
package com.cyretia.zhaoshang.fontlistview;

import android.view.MotionEvent;
import android.view.View;

class LetterTouchListener implements View.OnTouchListener {
    final LetterListView owner;

    LetterTouchListener(LetterListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int index = (int) event.getY();
        int position = owner.indexAdapter.getPositionForOffset(index);
        if (position >= 0) {
            char letter = (char) owner.indexAdapter.getItem(position);
            owner.showLetterHint(String.valueOf(letter));
            int so = owner.adapter.getPositionForLetter(letter);
            if (so >= 0) {
                owner.mainList.setSelection(so);
            }
            return true;
        }
        // Touches outside any row are not consumed.
        return false;
    }
}
