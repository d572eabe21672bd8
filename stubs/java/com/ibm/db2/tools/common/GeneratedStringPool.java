/*
 * Stand-in for the message helpers of the database manager's tools library: puts tokens into
 * the {0}, {1}, ... places of a message.
 */
package com.ibm.db2.tools.common;

public class GeneratedStringPool {
    public static String insertTokens(String text, String[] tokens) {
        for (int i = 0; i < tokens.length; i++)
            text = text.replace("{" + i + "}", String.valueOf(tokens[i]));
        return text;
    }
}
