/*
 * Animates the floating menu's icon between 0 and 45 degrees as the menu opens and closes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

class FloatingMenuStateListener implements FloatingActionMenu.MenuStateChangeListener {
    final BusinessPartyActivity activity;

    FloatingMenuStateListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
        // The start angle is set first, so the animation always runs from 0 to 45, whatever angle
        // an earlier one left.
        activity.menuIcon.setRotation(0.0f);
        ObjectAnimator.ofPropertyValuesHolder(activity.menuIcon, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ROTATION, 45.0f)}).start();
    }

    public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
        // Closing mirrors opening, going from 45 back to 0.
        activity.menuIcon.setRotation(45.0f);
        ObjectAnimator.ofPropertyValuesHolder(activity.menuIcon, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ROTATION, 0.0f)}).start();
    }
}
