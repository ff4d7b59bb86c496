/*
 * One entry of Ball records, paired with its num String label.
 */
package com.lanriza.crictz.classfiles;

import java.util.List;

public class RecentOvers {

    public List<Ball> Ball;
    public String num;
}
