package com.lanriza.crictz.classfiles;

import java.util.List;

/**
 * Team holds Team3 entries, and every flag here is a String, not a boolean.
 */
public class Result {

    public String isdl;
    public String by;
    public String Date;
    public String isff;
    public List<Team3> Team;
    public String isso;
    public String how;
}
