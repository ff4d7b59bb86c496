/*
 * Holds nine public String fields with no methods; callers must parse any total before doing
 * arithmetic.
 */
package com.lanriza.crictz.classfiles;

public class TotalScore {

    public String i;
    public String cr;
    public String r;
    public String b;
    public String o;
    public String nb;
    public String w;
    public String lb;
    public String wd;
}
