/*
 * Dismisses the owning SelectPicPopup when a touch is released above its button panel.
 */
package com.cyretia.zhaoshang.clipimage;

import android.view.MotionEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;

class PopupTouchListener implements View.OnTouchListener {
    final SelectPicPopup popup;

    PopupTouchListener(SelectPicPopup popup){
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The top of pop_ll, in contentView coordinates, is the boundary. Every touch is consumed
        // by returning true.
        int height = popup.contentView.findViewById(R.id.pop_ll).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}
