/*
 * Callback contract for handing a single string result back to a caller.
 */
package com.cyretia.zhaoshang.avtivity;

public interface StringResultListener {
    void onResult(String str);
}
