// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

import android.content.Context;

public class SqliteHelperUtils {
    public SqliteHelperUtils(Context context, String name, int version) {
    }

    /** No stored licence record. */
    public String queryData(String sql, String[] args) {
        return null;
    }
}
