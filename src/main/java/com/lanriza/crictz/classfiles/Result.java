package com.lanriza.crictz.classfiles;

import java.util.List;

/**
 * Team holds ResultTeam entries, and every flag here is a String, not a boolean.
 */
public class Result {

    public String isdl;
    public String by;
    public String Date;
    public String isff;
    public List<ResultTeam> Team;
    public String isso;
    public String how;
}
