/*
 * An entry in Series.TeamsList, holding a Name and a teamid, both as Strings.
 */
package com.lanriza.crictz.classfiles;

public class Team {

    public String Name;
    public String teamid;
}
