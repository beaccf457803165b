// Stand-in for the zoom SDK's pending friend requests (com.belrozo.videobox.ptapp.mm.ZoomNewFriendData), not available here.
package com.belrozo.videobox.ptapp.mm;

public class ZoomNewFriendData {
    public int getPendingRequestCount() {
        return 0;
    }

    public ZoomBuddy getPendingRequestAt(int index, SubscribeRequestInfo info) {
        return null;
    }
}
