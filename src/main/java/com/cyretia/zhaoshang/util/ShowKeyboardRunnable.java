/*
 * Holds a context and a field, and when run asks the input method manager to show the soft
 * keyboard for that field with the implicit flag. showKeyboardDelayed focuses the field before it
 * posts this.
 */
package com.cyretia.zhaoshang.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Opens the keyboard on a field, posted by KeyboardUtils.showKeyboardDelayed. */
class ShowKeyboardRunnable implements Runnable {
    final Context context;
    final EditText editText;

    ShowKeyboardRunnable(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
