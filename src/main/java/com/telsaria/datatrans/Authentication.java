/*
 * Marker interface with no methods, passed to IUserManager.authenticate.
 */
package com.telsaria.datatrans;

public interface Authentication {

}
