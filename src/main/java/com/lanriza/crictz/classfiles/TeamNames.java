/*
 * Pairs a name with an i String and has no other fields or behavior.
 */
package com.lanriza.crictz.classfiles;

public class TeamNames {
    public String name;
    public String i;
}
