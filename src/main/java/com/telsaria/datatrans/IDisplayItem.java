/*
 * Describes one displayed field: its name, caption, editing control, default value, lookup
 * sources, range values, visibility and length. The FIELDTYPE constants hold the strings number,
 * string and datetime. CtrlType lists the control kinds a field may use.
 */
package com.telsaria.datatrans;

public interface IDisplayItem {

    final static String FIELDTYPE_NUMBER = "number";

    final static String FIELDTYPE_STRING = "string";

    final static String FIELDTYPE_DATETIME = "datetime";

    public enum CtrlType {

        edit,

        combobox,

        radioBox,

        checkBox,

        spinEdit,

        lookupCombobox,

        popupForm,

        calendar,

        timer,

        calendarTimer

    }

    String getFieldName();

    String getCaption();

    CtrlType getCtrlType();

    String getDefaultValue();

    String getDictGroupCode();

    String getLookupVTable();

    String[] getLookupList();

    /**
     * Paired with setSelectedListValue, the only setter in this interface, so this is the one
     * value shown that callers can change.
     */
    String getSelectedListValue();

    void setSelectedListValue(String selectedListValue);

    boolean isInterzoneValue();

    String getBeginValue();

    String getEndValue();

    boolean isVisible();

    int getLength();

}
