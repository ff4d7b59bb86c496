/*
 * Holds one public String per match format, with no methods or validation.
 */
package com.lanriza.crictz.classfiles;

public class Batting {

    public String Test;
    public String Match;
    public String IPL;
    public String CLT20;
    public String T20;
    public String ODI;
}
