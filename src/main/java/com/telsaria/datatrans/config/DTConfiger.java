/*
 * Process-wide settings kept in static fields, each given its default when the class loads and
 * read or replaced through static getters and setters. The nested Path class holds fixed folder
 * strings; its repository paths are built by concatenating onto root once, at Path's class
 * initialization, and no setter exists to change any of them. Every Path getter calls testLock
 * first, so while locked is true each read pauses before returning. Outside Path, the getters and
 * setters read and write the fields directly, with no checks.
 */
package com.telsaria.datatrans.config;

public class DTConfiger {

	/**
	 * Database kinds used only by the debug data source type setting.
	 */
	public enum DBType {
		noknown, oracle, sqlServer
	}

	/**
	 * Starts false and no method here sets it, so Path getters return at once unless it changes.
	 */
	private static boolean locked = false;

	/**
	 * Seconds testLock sleeps once per Path getter call while locked is true.
	 */
	private static int waitForSecondWhenLocked = 2;

	/**
	 * Three minutes: 3 * 60 gives 180 seconds.
	 */
	private static int timeOutSecond = 3 * 60;

	/**
	 * Defaults to 50 and is stored as given by its setter.
	 */
	private static int maxPassPortCount = 50;

	private static boolean debug = false;

	/**
	 * Empty by default until setDebugDataSourceURL stores a value.
	 */
	private static String debugDataSourceURL = "";

	/**
	 * Has no initializer, so getDebugDBType returns null until setDebugDBType is called.
	 */
	private static DBType debugDBType;

	private static int pageSize = 10;

	/**
	 * Defaults to 20 seconds.
	 */
	private static int clientWaitForSecond = 20;

	/**
	 * Fifteen minutes: 15 * 60 gives 900 seconds.
	 */
	private static int synthesizerRouteSecond = 15 * 60;

	/**
	 * Defaults to a single dot.
	 */
	private static String FlagOfObjectInWebPage = ".";

	public static class Path {
		/**
		 * Base folder; the respority paths below are derived from it once, so they match this
		 * default value.
		 */
		private static String root = "d:/dtserver/";

		/**
		 * A relative path string, returned as is without being resolved against root.
		 */
		private static String configFile = "../webapps/dtserver/conf/";

		/**
		 * With the default root this yields d:/dtserver/respority/.
		 */
		private static String respority_root = root + "respority/";

		/**
		 * With the defaults this yields d:/dtserver/respority/package/.
		 */
		private static String respority_package = respority_root + "package/";

		private static String respority_file = respority_root + "file/";

		/**
		 * With the defaults this yields d:/dtserver/respority/log/.
		 */
		private static String respority_log = respority_root + "log/";

		public static String getRoot() {
			testLock();
			return root;
		}

		public static String getConfigFile() {
			testLock();
			return configFile;
		}

		public static String getRespority_root() {
			testLock();
			return respority_root;
		}

		public static String getRespority_package() {
			testLock();
			return respority_package;
		}

		public static String getRespority_file() {
			testLock();
			return respority_file;
		}

		public static String getRespority_log() {
			testLock();
			return respority_log;
		}
	}

	public static int getTimeOutSecond() {
		return timeOutSecond;
	}

	/**
	 * Stores any int, including zero or negative values, with no range check.
	 */
	public static void setTimeOutSecond(int aTimeOutSecond) {
		timeOutSecond = aTimeOutSecond;
	}

	public static int getMaxPassPortCount() {
		return maxPassPortCount;
	}

	public static void setMaxPassPortCount(int maxPassPortCount) {
		DTConfiger.maxPassPortCount = maxPassPortCount;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		DTConfiger.debug = debug;
	}

	public static String getDebugDataSourceURL() {
		return debugDataSourceURL;
	}

	public static void setDebugDataSourceURL(String debugDataSourceURL) {
		DTConfiger.debugDataSourceURL = debugDataSourceURL;
	}

	public static DBType getDebugDBType() {
		return debugDBType;
	}

	public static void setDebugDBType(DBType debugDBType) {
		DTConfiger.debugDBType = debugDBType;
	}

	public static int getPageSize() {
		return pageSize;
	}

	public static void setPageSize(int pageSize) {
		DTConfiger.pageSize = pageSize;
	}

	public static int getClientWaitForSecond() {
		return clientWaitForSecond;
	}

	public static void setClientWaitForSecond(int clientWaitForSecond) {
		DTConfiger.clientWaitForSecond = clientWaitForSecond;
	}

	/**
	 * Sleeps waitForSecondWhenLocked * 1000 ms, so the default of 2 means two seconds, and it
	 * sleeps only once per call.
	 */
	private static void testLock() {
		if (locked) {
			try {
				Thread.sleep(waitForSecondWhenLocked * 1000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static int getSynthesizerRouteSecond() {
		return synthesizerRouteSecond;
	}

	public static void setSynthesizerRouteSecond(int synthesizerRouteSecond) {
		DTConfiger.synthesizerRouteSecond = synthesizerRouteSecond;
	}

	public static String getFlagOfObjectInWebPage() {
		return FlagOfObjectInWebPage;
	}

	public static void setFlagOfObjectInWebPage(String flagOfObjectInWebPage) {
		FlagOfObjectInWebPage = flagOfObjectInWebPage;
	}

}
