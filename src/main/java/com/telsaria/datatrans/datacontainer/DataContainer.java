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
	public T getData(String name) {
		// While locked, a reader waits once for three seconds and then reads anyway; a lock older
		// than 20 seconds is cleared instead of waited on.
		if (lockedCnt > 0) {
			long diff = (new Date()).getTime() - lastLockedTime.getTime();
			if (diff > maxWaitFor_second * 1000) {
				clearLock();
			} else {
				try {
					Thread.sleep(waitfor_second * 1000);
				} catch (InterruptedException e) {
					logger.error("error when wait for locked dataContainer");
				}
			}
		}
		return datas.get(name);
	}

	public void addData(String name, T obj) {
		datas.put(name, obj);
	}

	public abstract void load();

	@Override
	public void lock() {
		// When already locked, waits one interval and then increments the count regardless.
		if (lockedCnt > 0) {
			try {
				Thread.sleep(waitfor_second * 1000);
			} catch (InterruptedException e) {
				logger.error("error when wait for locked dataContainer");
			}
		}
		lockedCnt++;
		lastLockedTime = new Date();
	}

	@Override
	public void unLock() {
		lockedCnt--;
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
	 * case, or -1 when there is no match or an SQLException occurs.
	 */
	protected int getFieldIndex(String propName, ResultSetMetaData metaData) {
		int result = -1;

		try {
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
		} catch (SQLException e) {
		}

		return result;
	}
}
