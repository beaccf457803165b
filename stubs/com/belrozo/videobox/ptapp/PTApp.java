// Stand-in for the zoom SDK's app state (com.belrozo.videobox.ptapp.PTApp), not available here.
// Not logged in: there is no messenger.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class PTApp {
    private static final PTApp INSTANCE = new PTApp();

    public static PTApp getInstance() {
        return INSTANCE;
    }

    public ZoomMessenger getZoomMessenger() {
        return null;
    }
}
