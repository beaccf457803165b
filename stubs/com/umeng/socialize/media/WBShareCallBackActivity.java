// Stand-in for the umeng share service (com.umeng.socialize.media.WBShareCallBackActivity), not
// available here. The Sina client that would call it back is not present: it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
