/*
 * Package-private holder of five size-variant Strings, reached through TeamSquad's flag field.
 */
package com.lanriza.crictz.classfiles;

class Flag {
    public String small;
    public String std;
    public String roundsmall;
    public String roundstd;
    public String roundlarge;
}
