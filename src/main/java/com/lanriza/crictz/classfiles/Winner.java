/*
 * One entry in ContestWinner.winners, holding name and phone as Strings.
 */
package com.lanriza.crictz.classfiles;

public class Winner {

    public String name;
    public String phone;
}
