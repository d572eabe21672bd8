/*
 * Stand-in for the UI manager of the database manager's tools library. The real one prepares the
 * library's shared look; this program's windows need nothing of it, so there is nothing to do.
 */
package com.ibm.db2.tools.common;

public class CommonUIManager {
    public static void initialize() {
    }
}
