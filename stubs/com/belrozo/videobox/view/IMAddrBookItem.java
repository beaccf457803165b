// Stand-in for the zoom SDK's address-book entry (com.belrozo.videobox.view.IMAddrBookItem), not available here.
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public class IMAddrBookItem {
    private String jid;
    private String screenName;
    private String accountEmail;

    public static IMAddrBookItem fromZoomBuddy(ZoomBuddy buddy) {
        if (buddy == null) {
            return null;
        }
        IMAddrBookItem item = new IMAddrBookItem();
        item.setJid(buddy.getJid());
        item.setScreenName(buddy.getScreenName());
        item.setAccoutEmail(buddy.getEmail());
        return item;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setAccoutEmail(String email) {
        this.accountEmail = email;
    }
}
