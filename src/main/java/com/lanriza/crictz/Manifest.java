/*
 * Defines the app's C2D_MESSAGE permission name as a string constant.
 */
package com.lanriza.crictz;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.lanriza.crictz.permission.C2D_MESSAGE";
    }
}
