// Stand-in for the zoom SDK's friend request details (com.belrozo.videobox.ptapp.mm.SubscribeRequestInfo), not available here.
package com.belrozo.videobox.ptapp.mm;

public class SubscribeRequestInfo {
}
