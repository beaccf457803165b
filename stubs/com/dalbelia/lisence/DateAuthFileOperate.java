// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

public class DateAuthFileOperate {
    public static boolean judgeDateAuthFileBoolean(String file) {
        return false;
    }

    public int getDateAuth(String file, String devcode, String productType, String deviceId) {
        return Refusal.CODE;
    }

    public int getOldDateAuth(String file, String devcode, String deviceId) {
        return Refusal.CODE;
    }

    public String getEndDateString() {
        return "";
    }

    public int verifyDateAuthFile(String file, String devcode, String productType) {
        return Refusal.CODE;
    }

    public int verifyOldDateAuthFile(String file, String devcode) {
        return Refusal.CODE;
    }
}
