// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

import android.content.Context;

public class ProcedureAuthOperate {
    public ProcedureAuthOperate(Context context) {
    }

    public int getDalbeliaAuth(String productType, String sn, String authfile, String mcode,
                               String deviceId, String androidId, String simId, String server) {
        return Refusal.CODE;
    }

    /** A path where no licence file exists. */
    public String getOriginalAuthFilePathByProjectType(String projectType) {
        return new Common().getSDPath() + "/dalbelia/" + projectType + "_none.lsc";
    }

    public String[] readOriginalAuthFileContent(String path) throws Exception {
        throw new Exception("no licence file: " + path);
    }
}
