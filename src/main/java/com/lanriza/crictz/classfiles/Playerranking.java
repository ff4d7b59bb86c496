/*
 * Groups Player rows under one matchtype String; PlayerRankingDetails holds a list of these.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class Playerranking {

    public List<Player> players;
    public String matchtype;
}
