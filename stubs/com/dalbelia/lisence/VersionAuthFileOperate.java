// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

public class VersionAuthFileOperate {
    public int getVersionAuthFile(String file, String devcode, String productType, String extra, String deviceId) {
        return Refusal.CODE;
    }

    public int verifyVersionAuthFile(String file, String devcode, String productType, String extra) {
        return Refusal.CODE;
    }
}
