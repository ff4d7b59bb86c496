/*
 * Package-private holder of two String variants, reached through TeamSquad's logo field.
 */
package com.lanriza.crictz.classfiles;

class Logo {

    public String small;
    public String std;

}
