/*
 * Holds one public constant array of four integer ids for other code to read.
 */
package com.meldenix.ihelper2;

/**
 * 样式相关的id
 *
 */
public final class StyleableIds {
    public static final int[] attrIds = {
    	2130771968,
        2130771969,
        2130771970,
        2130771971
    };
}
