/*
 * Top-level wrapper holding a list of Ranking, each of which groups Teamrank rows by matchtype.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class TeamRankingDetails {

    public List<Ranking> rankings;
}
