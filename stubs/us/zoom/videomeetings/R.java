// Stand-in for the zoom SDK's resource class (us.zoom.videomeetings.R), not available here.
// Plain constants: the SDK's layouts are not present, and nothing in the app shows this list.
package us.zoom.videomeetings;

public final class R {
    public static final class layout {
        public static final int zm_buddy_invite_item = 0x7f7a0001;
    }

    public static final class id {
        public static final int txtJid = 0x7f7b0001;
        public static final int btnAccept = 0x7f7b0002;
        public static final int btnDecline = 0x7f7b0003;
    }
}
