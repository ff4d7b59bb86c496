/*
 * An entry in Result's Team list, linking a team id to its matchwon value.
 */
package com.lanriza.crictz.classfiles;

public class ResultTeam {

    public String matchwon;
    public String id;
}
