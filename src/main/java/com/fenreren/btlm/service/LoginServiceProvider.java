/*
 * Hands out the LoginService instance that callers log in through.
 */
package com.fenreren.btlm.service;

public interface LoginServiceProvider {
    LoginService getLoginService();
}
