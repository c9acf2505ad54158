package com.meldenix.ihelper2.util;

public class RequestCodes {
    public static int codeA = 0x99999;
    public static int codeB = 0x100010;
    public static int codeC = 0x100011;
    public static int codeD = 0x100012;
    public static int codeE = 0x100013;
    public static int codeF = 0x100014;
    public static int codeG = 0x100015;
    public static int codeH = 0x100016;
    public static int codeI = 0x100017;
    public static int codeJ = 0x100018;
    public static int codeK = 0x100019;
    public static int codeL = 0x100020;
    public static int codeM = 0x100025;
    public static int codeN = 0x100026;
    public static int codeO = 0x100027;
    public static int codeP = 0x100028;
    public static int codeQ = 0x100029;
    public static int codeR = 0x100030;
}
