/*
 * A user account with name, password, enabled flag, idle limit and home directory. It holds
 * IAuthority entries, listable in full or by class, and answers authorization requests.
 */
package com.telsaria.datatrans;

import java.util.List;

public interface IUser {

    String getName();

    String getPassword();

    List<IAuthority> getAuthorities();

    List<IAuthority> getAuthorities(Class<? extends IAuthority> clazz);

    AuthorizationRequest authorize(AuthorizationRequest request);

    int getMaxIdleTime();

    boolean isEnabled();

    String getHomeDirectory();
}
