/*
 * One team's squad: a list of Squad members plus Logo and Flag objects whose types are
 * package-private.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class TeamSquad {

    public Logo logo;
    public String sn;
    public String fn;
    public String i;
    public List<Squad> squad;
    public Flag flag;
}
