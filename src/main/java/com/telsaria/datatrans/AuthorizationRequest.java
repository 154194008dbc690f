/*
 * Empty marker type that IAuthority and IUser accept and return when authorizing.
 */
package com.telsaria.datatrans;

public interface AuthorizationRequest {
}
