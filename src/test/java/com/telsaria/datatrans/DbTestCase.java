/*
 * Base for tests that need a database. Its static block runs when any subclass is first loaded and
 * switches configuration to debug mode with an in-memory H2 URL that runs dtcs.sql when it opens.
 * Subclasses seed rows with exec and read logger output with captureLog.
 */
package com.telsaria.datatrans;

import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.resource.db.DBHandler;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

/**
 * Points DBHandler's debug pool at H2 in memory, in Oracle mode, before DBHandler is first loaded.
 */
public abstract class DbTestCase {

	static {
		DTConfiger.setDebug(true);
		// DB_CLOSE_DELAY=-1 keeps the in-memory database, and its rows, alive between connections
		// for the life of the JVM.
		DTConfiger.setDebugDataSourceURL(
				"jdbc:h2:mem:dtcs;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:dtcs.sql'");
	}

	protected static void exec(String... sqls) {
		for (String sql : sqls) {
			DBHandler.execSQL(sql);
		}
	}

	protected static StringWriter captureLog(String loggerName) {
		StringWriter out = new StringWriter();
		// The appender is never removed, so the writer keeps collecting every later message from
		// this logger and from loggers below it.
		Logger.getLogger(loggerName).addAppender(new WriterAppender(new SimpleLayout(), out));
		return out;
	}
}
