/*
 * User store that looks users up by name, declaring UserNotFindException, and lists, saves and
 * deletes them by name. authenticate turns an Authentication into an IUser, declaring
 * AuthenticationFailedException. It also reports the admin name and whether a given name is the
 * admin.
 */
package com.telsaria.datatrans;

import com.telsaria.datatrans.exception.AuthenticationFailedException;
import com.telsaria.datatrans.exception.UserNotFindException;

public interface IUserManager {

    IUser getUserByName(String name, boolean isPre) throws UserNotFindException;

    String[] getAllUserNames();

    void delete(String name);

    void save(IUser user);

    boolean doesExist(String username);

    IUser authenticate(Authentication authentication) throws AuthenticationFailedException;

    String getAdminName();

    boolean isAdmin(String username);
}
