// Stand-in for the Umeng crash SDK (com.umeng.umcrash): reports nothing.
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(String content, String type) {}
}
