/*
 * Describes one column of a virtual table: display metadata (caption, control type, visibility,
 * lookup list) plus a field type that decides how a criteria value becomes an SQL comparison.
 * VTable keeps an array of these and calls getFilterStr once for each matching criteria entry,
 * joining the results with "and". The control type is stored as a CtrlType enum but set from text:
 * strToCtrlType parses it and ctrlTypeToStr renders it back.
 */
package com.telsaria.datatrans.vtable;

import com.telsaria.datatrans.IDisplayItem;
import com.telsaria.datatrans.util.Util;

public class FieldDefination implements IDisplayItem {
    private String fieldName;
    private String caption;
    /**
     * Only set through the String setter, so it is never assigned a value outside the CtrlType
     * constants listed in strToCtrlType.
     */
    private CtrlType ctrlType;
    private String defaultValue;
    private String dictGroupCode;
    private String lookupVTable;
    private String fieldType;
    private boolean visible;
    private int no;
    private int length;
    /**
     * Stays null until setLookupList receives a non-empty string.
     */
    private String[] lookupList;
    private String selectedListValue;
    private boolean interzoneValue;
    private String beginValue;
    private String endValue;

    public FieldDefination() {
        super();
    }

    // read write properties

    /**
     * @return the fieldName
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * @param fieldName
     *            the fieldName to set
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * @return the caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption
     *            the caption to set
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * @return the ctrlType
     */
    public CtrlType getCtrlType() {
        return ctrlType;
    }

    /**
     * @param ctrlType
     *            the ctrlType to set
     */
    public void setCtrlType(String ctrlType) {
        // Takes text rather than the enum; null or unrecognised text becomes CtrlType.edit.
        this.ctrlType = FieldDefination.strToCtrlType(ctrlType);
    }

    /**
     * @return defaultValue
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param defaultValue
     *            the defaultValue to set
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * @return the dictGroupCode
     */
    public String getDictGroupCode() {
        return dictGroupCode;
    }

    /**
     * @param dictGroupCode
     *            the dictGroupCode to set
     */
    public void setDictGroupCode(String dictGroupCode) {
        this.dictGroupCode = dictGroupCode;
    }

    /**
     * @return the lookupVTable
     */
    public String getLookupVTable() {
        return lookupVTable;
    }

    /**
     * @param lookupVTable
     *            the lookupVTable to set
     */
    public void setLookupVTable(String lookupVTable) {
        this.lookupVTable = lookupVTable;
    }

    /**
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible
     *            the visible to set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @param aVisible
     *            "T" or "Y" (any case) means visible
     */
    public void setVisible(String aVisible) {
        // The literal is the receiver, so null gives false; "y" and "t" are accepted, but "yes" or
        // "true" give false.
        setVisible("T".equalsIgnoreCase(aVisible) || "Y".equalsIgnoreCase(aVisible));
    }

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * @param length
     *            the length to set
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * @return the no
     */
    public int getNo() {
        return no;
    }

    /**
     * @param no
     *            the no to set
     */
    public void setNo(int no) {
        this.no = no;
    }

    /**
     * @return the fieldType
     */
    public String getFieldType() {
        return fieldType;
    }

    /**
     * @param aFieldType
     *            the fieldType to set
     */
    public void setFieldType(String aFieldType) {
        fieldType = aFieldType;
    }

    /**
     * Result is the field name, the operator as given, then a literal chosen by fieldType, e.g. a
     * number field "price" with " >= " and " 12.50" yields "price >= 12.50". The operator must
     * carry its own spaces, as VTable's " = ", " >= " and " < " do.
     */
    public String getFilterStr(String value, String operator) {
        String result = fieldName;
        if (FIELDTYPE_NUMBER.equals(fieldType)) {
            result += operator + toNumberLiteral(value);
        } else if (FIELDTYPE_DATETIME.equals(fieldType)) {
            // Slash separators become dashes before Util.toOracleDateStr; a null value fails here
            // because replaceAll is called on it.
            value = value.replaceAll("/", "-");
            result += operator + Util.toOracleDateStr(value);
        } else {
            // Any other type, including a null fieldType, quotes the value via Util.quotedStr.
            result += operator + Util.quotedStr(value);
        }
        return result;
    }

    /**
     * Numbers are parsed rather than pasted in, so only a re-rendered BigDecimal reaches the SQL.
     * Null gives the SQL keyword null, and text that does not parse falls back to a quoted string.
     */
    private static String toNumberLiteral(String value) {
        if (value == null) {
            return "null";
        }
        try {
            // toPlainString avoids exponent form, so "1e3" becomes "1000"; surrounding spaces are
            // trimmed before parsing.
            return new java.math.BigDecimal(value.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return Util.quotedStr(value);
        }
    }

    public String[] getLookupList() {
        return lookupList;
    }

    public void setLookupList(String aLookupListStr) {
        // Null or empty input leaves any earlier list in place instead of clearing it.
        if (aLookupListStr == null || "".equals(aLookupListStr)) {
            return;
        }

        // String.split drops trailing empty entries: "a;b;" gives two items, while "a;;b" gives
        // three with an empty middle one.
        lookupList = aLookupListStr.split(";");
    }

    public boolean isInterzoneValue() {
        return interzoneValue;
    }

    public void setInterzoneValue(boolean interzoneValue) {
        this.interzoneValue = interzoneValue;
    }

    public String getBeginValue() {
        return beginValue;
    }

    public void setBeginValue(String beginValue) {
        this.beginValue = beginValue;
    }

    public String getEndValue() {
        return endValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    // class methods

    public static CtrlType strToCtrlType(String str) {
        // Matching is exact and case-sensitive, so "ComboBox" falls through to edit; note the
        // casing differs between entries ("combobox" but "radioBox"). Null also ends in edit.
        if ("edit".equals(str)) {
            return CtrlType.edit;
        }

        if ("radioBox".equals(str)) {
            return CtrlType.radioBox;
        }
        if ("combobox".equals(str)) {
            return CtrlType.combobox;
        }

        if ("checkBox".equals(str)) {
            return CtrlType.checkBox;
        }

        if ("spinEdit".equals(str)) {
            return CtrlType.spinEdit;
        }

        if ("lookupCombobox".equals(str)) {
            return CtrlType.lookupCombobox;
        }

        if ("popupForm".equals(str)) {
            return CtrlType.popupForm;
        }

        if ("calendar".equals(str)) {
            return CtrlType.calendar;
        }

        if ("timer".equals(str)) {
            return CtrlType.timer;
        }

        if ("calendarTimer".equals(str)) {
            return CtrlType.calendarTimer;
        }

        return CtrlType.edit;
    }

    /**
     * Inverse of strToCtrlType, so parsing a returned string gives back the same constant; null
     * yields "edit".
     */
    public static String ctrlTypeToStr(CtrlType aCtrlType) {
        if (CtrlType.edit.equals(aCtrlType)) {
            return "edit";
        }

        if (CtrlType.radioBox.equals(aCtrlType)) {
            return "radioBox";
        }

        if (CtrlType.combobox.equals(aCtrlType)) {
            return "combobox";
        }

        if (CtrlType.checkBox.equals(aCtrlType)) {
            return "checkBox";
        }

        if (CtrlType.spinEdit.equals(aCtrlType)) {
            return "spinEdit";
        }

        if (CtrlType.lookupCombobox.equals(aCtrlType)) {
            return "lookupCombobox";
        }

        if (CtrlType.popupForm.equals(aCtrlType)) {
            return "popupForm";
        }

        if (CtrlType.calendar.equals(aCtrlType)) {
            return "calendar";
        }

        if (CtrlType.timer.equals(aCtrlType)) {
            return "timer";
        }

        if (CtrlType.calendarTimer.equals(aCtrlType)) {
            return "calendarTimer";
        }

        return "edit";
    }

    /**
     * @return the selectedListValue
     */
    public String getSelectedListValue() {
        return selectedListValue;
    }

    /**
     * @param selectedListValue
     *            the selectedListValue to set
     */
    public void setSelectedListValue(String selectedListValue) {
        this.selectedListValue = selectedListValue;
    }
}
