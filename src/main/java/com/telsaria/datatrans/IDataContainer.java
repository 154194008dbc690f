/*
 * Named data store with lock, unLock and load, whose getNecessaryDCName names a container
 * DataContainerManager loads before it.
 */
package com.telsaria.datatrans;

public interface IDataContainer<T> {

    public T getData(String name);

    public void lock();

    public void unLock();

    public void load();

    public String getNecessaryDCName();
}
