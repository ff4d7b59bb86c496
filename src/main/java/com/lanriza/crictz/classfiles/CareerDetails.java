/*
 * Holds debut, match and last-played values as public Strings, without any parsing.
 */
package com.lanriza.crictz.classfiles;

public class CareerDetails {

    public String Debut;
    public String Match;
    public String LastPlayed;

}
