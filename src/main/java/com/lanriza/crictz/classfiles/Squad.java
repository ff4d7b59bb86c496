/*
 * One member of TeamSquad.squad: it has ScorecardPlayer's eight fields plus BattingStyle and
 * BowlingStyle, all as Strings, with role markers kept as text.
 */
package com.lanriza.crictz.classfiles;

public class Squad {

    public String age;
    public String captain;
    public String full;
    public String keeper;
    public String vicecaptain;
    public String photo;
    public String BattingStyle;
    public String medium;
    public String i;
    public String BowlingStyle;

}
