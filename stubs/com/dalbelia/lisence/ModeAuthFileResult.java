// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

public class ModeAuthFileResult {
    public boolean isTF(String productType) {
        return false;
    }

    public boolean isSIM(String productType) {
        return false;
    }

    public boolean isCheckDevType(String productType) {
        return false;
    }

    public boolean isCheckPRJMode(String productType) {
        return false;
    }

    public int isAllowDevTypeAndDevCode(String productType, String devcode) {
        return Refusal.CODE;
    }

    public int isCheckPRJOK(String productType, String devcode, String packageName, String appName, String companyName) {
        return Refusal.CODE;
    }

    public String getExpiratioTime() {
        return "";
    }
}
