/*
 * Stand-in for the common trace facility of the database manager's tools library, which this
 * program imports but cannot ship. Written from the calls First Steps makes: numbered flags,
 * flag 1 switching tracing on, and one line in the trace file for each call while it is on.
 */
package com.ibm.db2.tools.common;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;

public class CommonTrace {
    private static final BitSet flags = new BitSet();
    private static PrintWriter out = null;

    private final String name;

    private CommonTrace(String name) {
        this.name = name;
    }

    public static void set(int flag) {
        flags.set(flag);
    }

    public static void clear(int flag) {
        flags.clear(flag);
    }

    public static boolean isTrace() {
        return flags.get(1);
    }

    public static synchronized void setTraceFile(String fileName) throws IOException {
        out = new PrintWriter(new FileWriter(fileName), true);
        out.println("Trace started " + new Date());
    }

    public static CommonTrace create(String component, String className, Object object, String method) {
        return create(component, className, object, method, new Object[0]);
    }

    public static CommonTrace create(String component, String className, Object object, String method, Object[] args) {
        return create(component + " " + className + "." + method + " on " + describe(object), args);
    }

    public static CommonTrace create(String component, String className, String method, Object[] args) {
        return create(component + " " + className + "." + method, args);
    }

    public static CommonTrace create(Object object, String method) {
        return create(describe(object) + "." + method, new Object[0]);
    }

    private static CommonTrace create(String name, Object[] args) {
        if (!isTrace())
            return null;
        CommonTrace trace = new CommonTrace(name);
        StringBuilder text = new StringBuilder("entry");
        for (Object arg : args)
            text.append(' ').append(arg instanceof Object[] ? Arrays.deepToString((Object[]) arg) : describe(arg));
        line(trace, text.toString());
        return trace;
    }

    /** Strings and numbers as they are, other objects by class and identity. */
    private static String describe(Object object) {
        if (object == null || object instanceof String || object instanceof Number)
            return String.valueOf(object);
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    public static void write(CommonTrace trace, String text) {
        line(trace, text);
    }

    public static void write(CommonTrace trace, int value) {
        line(trace, String.valueOf(value));
    }

    public static void exit(CommonTrace trace) {
        line(trace, "exit");
    }

    public static void exit(CommonTrace trace, int returnValue) {
        line(trace, "exit " + returnValue);
    }

    public static void catchBlock(CommonTrace trace) {
        line(trace, "catch block");
    }

    private static synchronized void line(CommonTrace trace, String text) {
        if (trace != null && isTrace() && out != null)
            out.println(Thread.currentThread().getName() + " " + trace.name + ": " + text);
    }
}
