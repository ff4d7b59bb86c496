/*
 * Groups a list of Winner entries with match details; showwinners is a Boolean object, so it can
 * be null as well as true or false.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class ContestWinner {

    public String seriesname;
    public String date;
    public String matchno;
    public List<Winner> winners;
    public Boolean showwinners;
    public String matchstatus;

}
