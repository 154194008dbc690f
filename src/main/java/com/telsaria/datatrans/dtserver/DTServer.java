/*
 * Runs one DTServer instance through static entry points. startService creates the logger and the
 * instance, then start runs the registered data containers and the internal services. The logger
 * is set only in startService, so start and stop rely on it having run first.
 */
package com.telsaria.datatrans.dtserver;

import com.telsaria.datatrans.IServer;
import com.telsaria.datatrans.datacontainer.DataContainerManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class DTServer {
	private static Logger logger;
	private static DTServer instance;
	private static Map<String, IServer> internalServers = new HashMap<String, IServer>();

	public static void startService() {
		try {
			logger = Logger.getLogger("com.telsaria.datatrans.dtserver");
			instance = new DTServer();
			instance.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopService() {
		try {
			// If startService never ran, instance is null and the resulting exception is caught
			// and printed.
			instance.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		logger.info("dtServer is startting...");

		DataContainerManager.runRegedContainers();
		startInternalService();

		logger.info("dtServer has been started");
	}

	public void stop() {
		logger.info("dtServer is stopping...");

		Set<String> serverNames = internalServers.keySet();
		IServer server;
		for (String serverName : serverNames) {
			server = internalServers.get(serverName);
			// Each server's exception is swallowed so one failing stop does not keep the rest from
			// stopping.
			try {
				server.stop();
				logger.info(serverName + " has been stopped");
			} catch (Exception e) {
			}
		}

		logger.info("dtServer has been stopped");
	}

	/**
	 * Reuses the same instance and logger, stopping internal servers before running the containers
	 * again.
	 */
	public void restart() {
		stop();
		start();
	}

	private void startInternalService() {
	}
}
