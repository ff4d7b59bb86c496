/*
 * One row in Ranking.teamranks; rank, rating, points and matches are all kept as Strings.
 */
package com.lanriza.crictz.classfiles;

public class Teamrank {
    public String rank;
    public String team;
    public String rating;
    public String points;
    public String matches;

}
