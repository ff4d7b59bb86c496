/*
 * Holds seven profile fields as plain Strings; DOB and ImageUrl are unparsed text rather than
 * dates or URLs.
 */
package com.lanriza.crictz.classfiles;

public class ProfileDetails {

    public String POB;
    public String ImageUrl;
    public String FullName;
    public String BattingStyle;
    public String DOB;
    public String TeamsPlayed;
    public String BowlingStyle;
}
