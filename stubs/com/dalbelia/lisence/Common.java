// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

import android.os.Environment;

public class Common {
    /** The external storage path. */
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    /** No key: nothing can be decrypted. */
    public String getSrcPassword(String data, String key) {
        return "";
    }
}
