/*
 * One match inside Series.ScheduleList, reusing MatchTeam, Venue and Result; it has Match's fields
 * except the series and date_match ones.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class Schedule {

    public String StartDate;
    public List<MatchTeam> Team;
    public Venue Venue;
    public String MatchTimeSpan;
    public String EndDate;
    public String matchid;
    public Result Result;
    public String MatchNo;
    public String group;
    public String stage;
    public String mtype;
    public String status;
}
