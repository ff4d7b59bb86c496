/*
 * One entry in the Team list of a Match or Schedule, holding role, name and teamid as Strings.
 */
package com.lanriza.crictz.classfiles;

public class MatchTeam {

    public String role;
    public String Team;
    public String teamid;
}
