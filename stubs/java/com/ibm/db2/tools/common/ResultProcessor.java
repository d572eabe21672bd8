/*
 * Stand-in for the tools library's callback that receives the answer of a CommonMessage.
 */
package com.ibm.db2.tools.common;

public interface ResultProcessor {
    void processResult(Object source, Object result);
}
