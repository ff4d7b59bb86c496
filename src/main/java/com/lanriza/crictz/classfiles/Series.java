/*
 * One series with its Schedule list and its Team list; the start and end dates are kept as
 * Strings.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class Series {

    public String EndDate;
    public String SeriesName;
    public List<Schedule> ScheduleList;
    public String SeriesId;
    public String StartDate;
    public List<Team> TeamsList;
}
