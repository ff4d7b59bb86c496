/*
 * Holds sixteen public String fields and no methods, so every value, including any flag or number,
 * stays text that callers must convert; RecentOvers groups these in its Ball list.
 */
package com.lanriza.crictz.classfiles;

public class Ball {

    public String eF;
    public String c;
    public String wF;
    public String wdF;
    public String r;
    public String bF;
    public String lbF;
    public String type;
    public String sfF;
    public String f;
    public String a;
    public String fhF;
    public String vF;
    public String nF;
    public String n3bF;
    public String n;

}
