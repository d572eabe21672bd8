/*
 * Stand-in for the tools library's native helpers: the OEM code page of the JVM's default charset.
 */
package com.ibm.db2.tools.common.support;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CUtil {
    public static int sqloGetPreferredOEMCP() {
        String name = Charset.defaultCharset().name();
        if (name.equals("UTF-8"))
            return 1208;
        if (name.equals("ISO-8859-1"))
            return 819;
        Matcher number = Pattern.compile("(\\d+)$").matcher(name);
        return number.find() ? Integer.parseInt(number.group(1)) : 0;
    }
}
