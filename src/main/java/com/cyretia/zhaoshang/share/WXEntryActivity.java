/*
 * Adds no code; all behaviour comes from Umeng's WXCallbackActivity.
 */
package com.cyretia.zhaoshang.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
