/*
 * Static registry that loads named data containers so that each one's named dependency is loaded
 * before it. The static initializer calls Class.forName on three container classes, which runs
 * their static initialization; if any class is missing, the rest are skipped silently.
 * regDataContainer stores containers by name, replacing any earlier entry with the same name.
 * runRegedContainers copies the names into a pending list, then repeatedly follows
 * getNecessaryDCName links from the first pending name to the deepest dependency still pending and
 * loads that container between lock and unLock.
 */
package com.telsaria.datatrans.datacontainer;

import com.telsaria.datatrans.IDataContainer;
import com.telsaria.datatrans.util.Util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class DataContainerManager {

	protected static Logger logger = Logger.getLogger("com.telsaria.datatrans.datacontainer");

	private static Map<String, IDataContainer> dataContainers = new HashMap<String, IDataContainer>();

	static {
		regdataContainers();
	}

	private static void regdataContainers() {
		try {
			Class.forName("com.telsaria.datatrans.dictionary.DictionaryContainer");
			Class.forName("com.telsaria.datatrans.vtable.VTableContainer");
			Class.forName("com.telsaria.datatrans.page.display.DisplayContainer");
		} catch (ClassNotFoundException e) {
		}
	}

	public static void regDataContainer(String name, IDataContainer container) {
		dataContainers.put(name, container);
	}

	public static void runRegedContainers() {
		Set<String> containerNames = dataContainers.keySet();
		LinkedList<String> names = new LinkedList<String>();
		for (String containerName : containerNames) {
			names.add(containerName);
		}

		String name;
		IDataContainer container;
		// Each pass removes one name in the finally block even if load throws, and a throw ends
		// the whole run.
		while (names.size() > 0) {
			name = names.get(0);
			container = dataContainers.get(name);
			String necessaryDCName = container.getNecessaryDCName();
			// follow the dependency chain to the first container still waiting to be loaded
			while (!Util.isEmptyStr(necessaryDCName)) {
				String priorName = name;
				name = necessaryDCName;
				if (names.contains(name)) {
					container = dataContainers.get(name);
					necessaryDCName = container.getNecessaryDCName();
				} else {
					// The dependency is registered but already loaded, so the container that needs
					// it loads now. For example, with A needing B and both pending, B loads first;
					// on the next pass A's chain stops at B, and A loads.
					if (containerNames.contains(name)) {
						name = priorName;
						break;
					} else {
						logger.error(priorName + " need " + necessaryDCName + ", but not found");
						name = priorName;
						break;
					}
				}
			}

			container = dataContainers.get(name);
			container.lock();
			try {
				container.load();
			} finally {
				try {
					names.remove(name);
				} catch (Exception e) {
				}
				container.unLock();
			}
		}
	}
}
