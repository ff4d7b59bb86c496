/*
 * Holds eight public String fields; captain, keeper and vicecaptain are text, not booleans, so
 * callers must compare strings.
 */
package com.lanriza.crictz.classfiles;

public class ScorecardPlayer {

    public String age;
    public String captain;
    public String full;
    public String keeper;
    public String vicecaptain;
    public String i;
    public String photo;
    public String medium;
}
