// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

public class MachineCode {
    /** The machine code shown to the user for activation: the parts joined as given. */
    public String MachineNO(String ver, String deviceId, String androidId, String simId) {
        return ver + "-" + deviceId + "-" + androidId + "-" + simId;
    }
}
