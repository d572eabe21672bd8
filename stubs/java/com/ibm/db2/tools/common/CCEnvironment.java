/*
 * Stand-in for the environment settings of the database manager's tools library: holds the
 * language (ll_CC) that the library's classes use.
 */
package com.ibm.db2.tools.common;

public class CCEnvironment {
    private static String lang = null;

    public static void setLang(String language) {
        lang = language;
    }

    public static String getLang() {
        return lang;
    }
}
