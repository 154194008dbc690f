package com.telsaria.datatrans.datacontainer;

import com.telsaria.datatrans.IDataContainer;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Items are stored by name; lockedCnt counts lock() calls not yet matched by unLock().
 */
public abstract class DataContainer<T> implements IDataContainer<T> {

	private final static int waitfor_second = 3;

	private final static int maxWaitFor_second = 20;

	protected static Logger logger = Logger.getLogger("com.telsaria.datatrans.datacontainer");

	private Map<String, T> datas;

	private int lockedCnt = 0;

	private Date lastLockedTime;

	private String necessaryDCName;

	protected String[] propNames;

	public DataContainer() {
		datas = new HashMap<String, T>();
	}

	@Override
	public synchronized T getData(String name) {
		// While locked, a reader waits until the lock is released; a lock older than 20 seconds is
		// cleared instead of waited on.
		while (lockedCnt > 0) {
			long diff = (new Date()).getTime() - lastLockedTime.getTime();
			if (diff > maxWaitFor_second * 1000) {
				clearLock();
			} else {
				try {
					wait(waitfor_second * 1000);
				} catch (InterruptedException e) {
					logger.error("error when wait for locked dataContainer");
				}
			}
		}
		return datas.get(name);
	}

	public synchronized void addData(String name, T obj) {
		datas.put(name, obj);
	}

	public abstract void load();

	@Override
	public synchronized void lock() {
		// When already locked, waits until the lock is released.
		while (lockedCnt > 0) {
			try {
				wait(waitfor_second * 1000);
			} catch (InterruptedException e) {
				logger.error("error when wait for locked dataContainer");
			}
		}
		lockedCnt++;
		lastLockedTime = new Date();
	}

	@Override
	public synchronized void unLock() {
		// a lock already cleared by a reader is not counted down again
		if (lockedCnt > 0)
			lockedCnt--;
		notifyAll();
	}

	@Override
	public String getNecessaryDCName() {
		return necessaryDCName;
	}

	public void setNecessaryDCName(String necessaryDCName) {
		this.necessaryDCName = necessaryDCName;
	}

	private void clearLock() {
		lockedCnt = 0;
	}

	/**
	 * Returns the 1-based JDBC index of the column whose name matches propName without regard to
	 * case, or -1 when there is no match.
	 */
	protected int getFieldIndex(String propName, ResultSetMetaData metaData) throws SQLException {
		int result = -1;

		int colCnt = metaData.getColumnCount();
		String fieldName = "";
		int idx;
		for (int i = 1; i <= colCnt; i++) {
			fieldName = metaData.getColumnName(i);
			idx = fieldName.lastIndexOf("_");
			// Only the text after the last underscore is compared, so USER_NAME matches
			// "name"; a name with only a leading underscore is compared whole.
			if (idx > 0) {
				fieldName = fieldName.substring(idx + 1);
			}
			if (fieldName.equalsIgnoreCase(propName)) {
				result = i;
				break;
			}
		}

		return result;
	}
}
