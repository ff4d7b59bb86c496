/*
 * A plain holder of five public String fields, with no behavior.
 */
package com.lanriza.crictz.classfiles;

public class FOW {
    public String o;
    public String playername;
    public String id;
    public String t;
    public String ov;
}
