/*
 * Remote call contract: init takes an IRemoteSchema, exec takes an OutputStream, and finalize
 * closes out.
 */
package com.telsaria.datatrans;

import java.io.OutputStream;

public interface IRemoteCaller {
    void init(IRemoteSchema remoteSchema);

    void exec(OutputStream stream);

    void finalize();
}
