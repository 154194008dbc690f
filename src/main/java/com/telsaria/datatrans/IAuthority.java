/*
 * Judges an AuthorizationRequest: canAuthorize tests it, and authorize returns a resulting
 * request.
 */
package com.telsaria.datatrans;

public interface IAuthority {

    boolean canAuthorize(AuthorizationRequest request);

	AuthorizationRequest authorize(AuthorizationRequest request);

}
