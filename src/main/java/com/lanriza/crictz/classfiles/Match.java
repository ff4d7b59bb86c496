/*
 * Describes one match: Team holds MatchTeam entries, Venue and Result are nested objects, and
 * every date, number and status is a public String. It has all of Schedule's fields and adds
 * series_id, series_name and the two date_match fields.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class Match {

    public String StartDate;
    public List<MatchTeam> Team;
    public Venue Venue;
    public String MatchTimeSpan;
    public String EndDate;
    public String matchid;
    public Result Result;
    public String MatchNo;
    public String series_id;
    public String series_name;
    public String date_match_end;
    public String date_match_start;
    public String group;
    public String stage;
    public String mtype;
    public String status;
}
