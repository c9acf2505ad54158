/*
 * Selects crash reports in the crash directory by the .log ending that saveCrashInfoToFile gives
 * them; the check is case-sensitive.
 */
package com.meldenix.ihelper2.util;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter implements FilenameFilter {

	final CrashHandler crashHandler;

	LogFileFilter(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	/**
	 * 只接受 .log 结尾的文件
	 */

	@Override
	public boolean accept(File dir, String filename) {
		if (filename.endsWith(".log")) {
			return true;
		} else {
			return false;
		}
	}

}
