/*
 * Checks that DataContainerManager loads registered containers with dependencies first, and that
 * DataContainer's lock holds back readers and other lockers. Named containers append to a shared
 * list when they load, so the test compares positions in that list. The second test holds a
 * container's lock from the test thread while two workers wait on it.
 */
package com.telsaria.datatrans.datacontainer;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DataContainerManagerTest extends DbTestCase {

	/**
	 * Static and never cleared, so it gathers loads from every container this class registers; the
	 * assertions only compare relative positions.
	 */
	private static List<String> loaded = new ArrayList<String>();

	private static class NamedContainer extends DataContainer<String> {
		private final String name;

		NamedContainer(String name, String necessaryName) {
			this.name = name;
			setNecessaryDCName(necessaryName);
			// Registering in the constructor is enough for runRegedContainers to find each new
			// instance.
			DataContainerManager.regDataContainer(name, this);
		}

		@Override
		public void load() {
			loaded.add(name);
		}
	}

	@Test
	public void loadsDependenciesFirstAndDependentsOfMissingOnes() {
		// These are registered out of dependency order, so the test passes only if the manager
		// orders loads by the necessary name rather than by registration.
		new NamedContainer("orderC", "orderB");
		new NamedContainer("orderA", null);
		new NamedContainer("orderB", "orderA");
		// orphan depends on a name that is never registered; the manager still loads it and logs
		// what it could not find.
		new NamedContainer("orphan", "notRegistered");
		StringWriter log = captureLog("com.telsaria.datatrans.datacontainer");

		DataContainerManager.runRegedContainers();

		assertTrue(loaded.indexOf("orderA") < loaded.indexOf("orderB"));
		assertTrue(loaded.indexOf("orderB") < loaded.indexOf("orderC"));
		assertTrue(loaded.contains("orphan"));
		assertTrue(log.toString().contains("orphan need notRegistered, but not found"));
	}

	@Test(timeout = 20000)
	public void readersAndLoadersWaitUntilTheLoadEnds() throws Exception {
		DataContainer<String> container = new DataContainer<String>() {
			@Override
			public void load() {
			}
		};
		List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		// The test thread takes the lock as a running load would, before either worker starts.
		container.lock();
		Thread reader = new Thread(() -> seen.add("read " + container.getData("x")));
		Thread loader = new Thread(() -> {
			container.lock();
			seen.add("locked");
			container.unLock();
		});
		reader.start();
		loader.start();
		// longer than a reader's or a loader's single wait
		Thread.sleep(4000);
		// Neither the reader nor the second locker has finished after four seconds, so both are
		// still blocked.
		assertTrue(seen.isEmpty());

		// Data added before unLock is what the waiting reader receives, which gives the string
		// 'read loaded'.
		container.addData("x", "loaded");
		container.unLock();
		reader.join();
		loader.join();
		assertTrue(seen.contains("read loaded"));
		assertTrue(seen.contains("locked"));
	}
}
