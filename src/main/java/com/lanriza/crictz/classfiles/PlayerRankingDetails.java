/*
 * Top-level wrapper holding a list of Playerranking, each of which groups Player rows by
 * matchtype.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class PlayerRankingDetails {

    public List<Playerranking> playerrankings;
}
