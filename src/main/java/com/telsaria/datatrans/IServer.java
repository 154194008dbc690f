/*
 * Server lifecycle: start may throw DtException, and stop and suspend have matching state queries.
 */
package com.telsaria.datatrans;

import com.telsaria.datatrans.exception.DtException;

public interface IServer {

    void start() throws DtException;

    void stop();

    boolean isStopped();

    void suspend();

    void resume();

    boolean isSuspended();

}
