/*
 * A data object that also supplies a filter string, passed to IVTable and IDisplay lookups.
 */
package com.telsaria.datatrans;

public interface ICriteria extends IDataObject {

    String getFilterStr();
}
