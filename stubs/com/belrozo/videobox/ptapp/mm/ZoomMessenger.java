// Stand-in for the zoom SDK's messenger (com.belrozo.videobox.ptapp.mm.ZoomMessenger), not available here.
package com.belrozo.videobox.ptapp.mm;

public class ZoomMessenger {
    /** No friend requests. */
    public ZoomNewFriendData getNewFriendData() {
        return new ZoomNewFriendData();
    }

    public boolean ackBuddySubscribe(String jid, boolean accept) {
        return false;
    }
}
