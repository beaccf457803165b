// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

public class ModeAuthFileOperate {
    /** Never null; the result grants no mode. */
    public ModeAuthFileResult ReadAuthFile(String content) {
        return new ModeAuthFileResult();
    }
}
