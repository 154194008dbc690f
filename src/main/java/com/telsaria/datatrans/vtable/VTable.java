/*
 * Describes a queryable virtual table as either a raw SQL select or a table name, plus a base
 * where clause, an order-by, and an ordered set of field definitions. Select and count statements
 * are built by string concatenation, with filters from an ICriteria translated field by field
 * through FieldDefination.getFilterStr. getDataSet runs the count first, hands it to the page so
 * the page number is settled, then fetches only that page's rows. setFieldDefinations fills the
 * definition array while addFieldName separately fills the name and id index maps, so both must be
 * fed in the same order for filters to reach the right definition.
 */
package com.telsaria.datatrans.vtable;

import com.telsaria.datatrans.ICriteria;
import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.IDisplay;
import com.telsaria.datatrans.IDisplayItem;
import com.telsaria.datatrans.IFieldNames;
import com.telsaria.datatrans.IPage;
import com.telsaria.datatrans.IVTable;
import com.telsaria.datatrans.resource.db.DBHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VTable implements IVTable, IDisplay {
	// values
	private String name;
	/**
	 * When non-null this takes precedence over tableName in every builder.
	 */
	private String sql;
	private String orderBy;
	private String tableName;
	private String key;
	/**
	 * Starts as "1=1" so criteria filters can always be appended with " and ".
	 */
	private String where;

	// object values
	private FieldDefination[] fieldDefs;
	/**
	 * Definition id to position, numbered in addFieldName call order.
	 */
	private Map<String, Integer> fieldDefIdIndexs;

	// field name index table
	// key:field name
	// value:field index
	private Map<String, Integer> fieldNames;

	// constuctors
	public VTable(String name) {
		this.name = name;
		this.fieldDefIdIndexs = new HashMap<String, Integer>();
		this.fieldNames = new HashMap<String, Integer>();
		where = "1=1";
	}

	// read write properties
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * E.g. table "emp" with order-by "name" gives "select * from emp where 1=1 order by name".
	 * With sql set, " where" is appended straight after it, so that text must accept a trailing
	 * where clause.
	 */
	public String getSelectSql() {
		String result = null;

		if (sql != null) {
			// build from a complex sql
			result = sql;
		} else {
			// build from simple table;
			result = "select * from " + tableName;
		}

		// fill defaut condidition
		result += " where " + where;

		if (orderBy != null && !orderBy.equals("")) {
			// fill order by
			result += " order by " + orderBy;
		}

		return result;
	}

	public String getSelectSql(ICriteria criteria) {
		String result = null;

		if (sql != null) {
			// build from a complex sql
			result = sql;
		} else {
			// build from simple table;
			result = "select * from " + tableName;
		}

		// fill defaut condidition
		result += " where " + where;

		// fill properties value
		if (criteria != null) {
			// The filter goes in before the order-by so the clause order stays valid SQL.
			String filterStr = getFilterStrFromCriteria(criteria);
			if (filterStr != null && !"".equals(filterStr)) {
				result += " and " + filterStr;
			}
		}

		if (orderBy != null && !orderBy.equals("")) {
			// fill order by
			result += " order by " + orderBy;
		}
		return result;
	}

	public String getCountSql() {
		String result = null;

		// The raw SQL is wrapped as a subquery so any select can be counted; the base where then
		// applies to the wrapped result.
		if (sql != null) {
			// build from a complex sql
			result = "select count(*) from (" + sql + ")";
		} else {
			// build from simple table;
			result = "select count(*) from " + tableName;
		}

		result += " where " + where;

		return result;
	}

	/**
	 * Uses the same base clause and criteria filter as getSelectSql(criteria), so the count
	 * matches the rows being paged.
	 */
	public String getCountSql(ICriteria criteria) {
		String result = null;

		if (sql != null) {
			// build from a complex sql select count(*) from (" + sql + ")
			result = "select count(*) from (" + sql + ")";
		} else {
			// build from simple table;
			result = "select count(*) from " + tableName;
		}

		// fill defaut condidition
		result += " where " + where;

		// fill properties value
		if (criteria != null) {
			String filterStr = getFilterStrFromCriteria(criteria);
			if (filterStr != null && !"".equals(filterStr)) {
				result += " and " + filterStr;
			}
		}

		return result;
	}

	public String getUpdateSql(IDataObject dataLine) {
		StringBuilder sql = new StringBuilder();
		sql.append("updae " + tableName);

		return sql.toString();
	}

	public String getDeleteSql(IDataObject dataLine) {
		String keyValue = "";

		return "delete from " + tableName + " where " + key + "'"
				+ keyValue + "'";
	}

	public String getInsertSql(IDataObject dataLine) {
		StringBuilder sql = new StringBuilder();
		sql.append("insert into" + tableName);

		return sql.toString();
	}

	// instance methods
	@Override
	public FieldDefination getFieldDefinationByIndex(int idx) {
		FieldDefination result = null;
		// An out-of-range index yields null rather than throwing; setFieldDefinations must have
		// run first.
		if (idx >= 0 && idx < fieldDefs.length) {
			result = fieldDefs[idx];
		}
		return result;
	}

	@Override
	public Integer getFieldDefinationIndexById(String fieldDefinationId) {
		// Null for an id never passed to addFieldName.
		return fieldDefIdIndexs.get(fieldDefinationId);
	}

	public void setFieldDefinations(List<FieldDefination> metas) {
		// Copies the list in iteration order; the name and id maps are not touched here.
		fieldDefs = new FieldDefination[metas.size()];
		int i = 0;
		for (FieldDefination meta : metas) {
			fieldDefs[i++] = meta;
		}
	}

	@Override
	public Iterator<IDisplayItem> iterator() {
		return new FieldDefinationsIterator();
	}

	// implements IDisplay
	@Override
	public IDataObject getDataObject(ICriteria criteria) {
		IDataObject result = null;
		// Null criteria returns null without querying.
		if (criteria != null) {
			result = DBHandler.getDataObjectFromDB(getSelectSql(criteria));
		}
		return result;
	}

	@Override
	public IDataSet getDataSet(ICriteria criteria, IPage page) {
		// A null sort array makes the overload use the definition order.
		return getDataSet(criteria, page, null);
	}

	public IDataSet getDataSet(ICriteria criteria, IPage page,
			String[] fieldNamesSortingArray) {
		IDataSet result = null;
		// Null criteria returns null and leaves the page untouched.
		if (criteria != null) {
			if (fieldNamesSortingArray == null) {
				fieldNamesSortingArray = getFieldNameArray();
			}
			// get record count from database
			int recordCnt = DBHandler.getIntFromDB(getCountSql(criteria), null,
					0);
			// Must run before getNo is read, because setRecordCount applies the pending action and
			// clamps the page number.
			page.setRecordCount(recordCnt);

			// get page records
			int begin = page.getPageSize() * (page.getNo() - 1) + 1;
			result = DBHandler.getDataSetFromDB(getSelectSql(criteria), begin,
					page.getPageSize(), fieldNamesSortingArray);
		}

		return result;
	}

	@Override
	public IVTable getVTable() {
		return this;
	}

	@Override
	public int getFieldCount() {
		return fieldDefs.length;
	}

	private String[] getFieldNameArray() {
		String result[] = new String[fieldDefs.length];
		int i = 0;
		for (FieldDefination fieldDef : fieldDefs) {
			result[i++] = fieldDef.getFieldName();
		}
		return result;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		// Null or empty input is ignored, keeping the previous clause (initially "1=1").
		if (where == null || "".equals(where))
			return;
		this.where = where;
	}

	public void addFieldName(String fieldName, String fieldId) {
		// Each name gets the map size before insertion, so distinct names are numbered 0, 1, 2 in
		// call order, matching positions in fieldDefs.
		fieldNames.put(fieldName, fieldNames.size());
		fieldDefIdIndexs.put(fieldId, fieldDefIdIndexs.size());
	}

	/**
	 * Plain field names become " = " comparisons; unknown names ending in "_start" or "_end"
	 * become " >= " and " < " on the base field. E.g. numeric age with age_start 18 and age_end 65
	 * gives "age >= 18 and age < 65". Returns null when nothing matched, which both callers check.
	 */
	private String getFilterStrFromCriteria(ICriteria criteria) {
		String result = null;
		IFieldNames crtFieldNames = criteria.getPropertyNames();
		if (crtFieldNames != null) {
			for (String fieldName : crtFieldNames) {
				String operator = " = ";

				// The value is read under the full criteria name, before any suffix is stripped.
				String value = criteria.getStringByFieldName(fieldName);
				if (!fieldNames.containsKey(fieldName)) {
					// not a plain field name, check for an interzone suffix
					// first start, then end
					int idx = fieldName.lastIndexOf("_start");
					// idx > 0 requires at least one character before the suffix, and lastIndexOf
					// cuts at the last occurrence even if more text follows it.
					if (idx > 0) {
						fieldName = fieldName.substring(0, idx);
						operator = " >= ";
					} else {
						idx = fieldName.lastIndexOf("_end");
						if (idx > 0) {
							fieldName = fieldName.substring(0, idx);
							operator = " < ";
						} else {
							// ignore unknow's fieldName
							continue;
						}
					}
				}

				// The stripped base name must itself be a registered field, or the entry is
				// skipped.
				Integer idx = fieldNames.get(fieldName);
				if (idx == null) {
					// ignore a range on an unknown fieldName
					continue;
				}
				String subFilterStr = fieldDefs[idx].getFilterStr(value,
						operator);

				if (subFilterStr != null && idx >= 0) {
					if (result == null) {
						result = subFilterStr;
					} else {
						result += " and " + subFilterStr;
					}
				}
			}
		}
		return result;
	}

	// *class iternal classes

	public class FieldDefinationsIterator implements Iterator<IDisplayItem> {
		private int size = 0;
		private int pos = 0;

		/**
		 * Constructor of FieldDefinationIterator
		 */
		public FieldDefinationsIterator() {
			// The definition count is captured once here; setFieldDefinations must have run first.
			size = fieldDefs.length;
		}

		/**
		 * hasNext,判定是否存在下一元素
		 * 
		 */
		public boolean hasNext() {
			if (pos < size)
				return true;
			return false;
		}

		/**
		 * next,获取下一个field defination
		 * 
		 */
		public IDisplayItem next() {
			return fieldDefs[pos++];
		}

		/**
		 * Removal leaves the definitions unchanged.
		 */
		@Override
		public void remove() {
			// do nothing
		}

	}
}
