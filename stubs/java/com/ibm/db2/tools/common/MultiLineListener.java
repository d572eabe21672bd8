/*
 * Stand-in for the tools library's listener on the links of a MultiLineLabel.
 */
package com.ibm.db2.tools.common;

import java.util.EventListener;

public interface MultiLineListener extends EventListener {
    void linkStateChanged(MultiLineEvent e);
}
