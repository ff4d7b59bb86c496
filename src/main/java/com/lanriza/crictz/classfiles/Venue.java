/*
 * The venue reference used by Match and Schedule: a venueid plus its content String.
 */
package com.lanriza.crictz.classfiles;

public class Venue {

    public String venueid;
    public String content;
}
