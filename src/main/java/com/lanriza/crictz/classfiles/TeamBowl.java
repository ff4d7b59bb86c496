/*
 * Holds eleven public String fields and no methods; callers must parse any numeric value before
 * doing arithmetic.
 */
package com.lanriza.crictz.classfiles;

public class TeamBowl {

    public String mo;
    public String nb;
    public String sr;
    public String wd;
    public String a;
    public String name;
    public String o;
    public String wt;
    public String w;
    public String r;
    public String w3;
}
