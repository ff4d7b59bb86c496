/*
 * Groups Teamrank rows under one matchtype String; TeamRankingDetails holds a list of these.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class Ranking {

    public List<Teamrank> teamranks;
    public String matchtype;
}
