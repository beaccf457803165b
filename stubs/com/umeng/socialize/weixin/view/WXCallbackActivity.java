// Stand-in for the umeng share service (com.umeng.socialize.weixin.view.WXCallbackActivity), not
// available here. The WeChat client that would call it back is not present: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
