// Stand-in for the licence library (com.dalbelia.lisence), which is not available here.
// It always refuses: no check ever answers 0 or -10090, every flag is false, there is no key.
package com.dalbelia.lisence;

/** A read wt.lsc licence file; the stand-in holds nothing in it. */
public class DalbeliaLSCXMLInformation {
    public String[] typeStrings;
    public String[] duedateStrings;
    public String[] sumStrings;
    public String deviceIdString;
    public String anoString;
    public String snoString;
}
