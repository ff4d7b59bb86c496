/*
 * One ranked player row; rank and rating are Strings, so a numeric comparison needs parsing first.
 */
package com.lanriza.crictz.classfiles;

public class Player {
    public String rank;
    public String player;
    public String rating;
    public String team;

}
