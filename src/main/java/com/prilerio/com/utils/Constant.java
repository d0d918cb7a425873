/*
 * Holds fixed layout offsets and string keys as compile-time constants, read statically by other
 * classes and never changed at run time.
 */
package com.prilerio.com.utils;

public class Constant {
    public static final int PADDING_LEFT_MENU = 175;
    public static final int PADDING_TOP_MENU = 135;
    /**
     * Each string key's value equals its own field name, so renaming a field leaves the key text
     * unchanged.
     */
    public static final String SHARE_SAVE = "SHARE_SAVE";
    public static final String KEY_CURRENT_LEVEL = "KEY_CURRENT_LEVEL";
    public static final String KEY_LEVEL_STAR = "KEY_LEVEL_STAR";
    public static final String KEY_LEVEL_SCORE = "KEY_LEVEL_SCORE";
    public static final int PADDING_LEFT = 35;
    public static final int PADDING_BOMMAN_LEFT = 35;
    /**
     * Unlike every other offset here, this one is negative.
     */
    public static final int PADDING_TOP = -50;
    public static final int DISTANCE_MENU = 200;

}
