/*
 * Connection settings for a remote endpoint: id, user id, address, host, port, path, destination
 * name, query string and credentials. getProtocal picks one of Unknown, WebService, SFTP or FTP.
 */
package com.telsaria.datatrans;

public interface IRemoteSchema {
    public enum Protocal {
        Unknown,
        WebService,
        SFTP,
        FTP
    }

    String getId();

    String getUserId();

    String getRemoteAddress();

    String getRemoteHost();

    int getRemotePort();

    String getRemotePath();

    String getRemoteDestName();

    String getQueryString();

    String getRemoteUserName();

    String getRemotePassWord();

    Protocal getProtocal();

}
