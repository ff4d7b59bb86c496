/*
 * Holds twelve public String fields; counts such as four and six are text and need parsing before
 * arithmetic.
 */
package com.lanriza.crictz.classfiles;

public class TeamScore {

    public String a;
    public String name;
    public String sr;
    public String r;
    public String six;
    public String cb;
    public String fd;
    public String dt;
    public String bd;
    public String b;
    public String c;
    public String four;
}
