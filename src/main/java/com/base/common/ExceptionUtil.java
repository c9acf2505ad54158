/*
 * Turns a throwable's full stack trace, including causes, into one String by printing it into a
 * StringWriter. format is an alias for getStackTraceString.
 */
package com.base.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息转成文本
 */
public class ExceptionUtil {

	public static String getStackTraceString(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static String format(Throwable e) {
		return getStackTraceString(e);
	}
}
