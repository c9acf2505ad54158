/*
 * Distinct int codes for tagging messages by outcome. The fields are static but not final, so they
 * are not compile-time constants and cannot be switch case labels.
 */
package com.meldenix.ihelper2.util;

public class MessageCode {
    public static int SUCCESS = 0x200001;
    public static int FAILURE = 0x200002;
    public static int LOAD_SUCCESS = 0x200003;
    public static int LOAD_FAIL = 0x200004;
    public static int REFRESH_SUCCESS = 0x200005;
    public static int REFRESH_FAIL = 0x200006;
    public static int CARD_SUCCESS = 0x200007;
    public static int CARD_FAILURE = 0x200008;
    public static int ROLL = 0x200009;
}
