// Stand-in for the zoom SDK's contact (com.belrozo.videobox.ptapp.mm.ZoomBuddy), not available here.
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    private String jid;
    private String screenName;
    private String email;

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getEmail() {
        return email;
    }
}
