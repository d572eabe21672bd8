/*
 * Stand-in for the tools library's language assistant: the preferred language is the one set
 * through CCEnvironment, else the JVM's default.
 */
package com.ibm.db2.tools.common.support;

import com.ibm.db2.tools.common.CCEnvironment;

import java.util.Locale;

public class AssistManager {
    /** This stand-in knows no server languages, so every language is allowed either way. */
    public static void setSupportsServerLangsOnly(boolean only) {
    }

    public static Locale getPreferredLanguage() {
        String lang = CCEnvironment.getLang();
        if (lang == null)
            return Locale.getDefault();
        String[] parts = lang.split("_", 2);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }

    /** The preferred language as ll_CC. */
    public static String getPreferredLanguageName() {
        return getPreferredLanguage().toString();
    }
}
