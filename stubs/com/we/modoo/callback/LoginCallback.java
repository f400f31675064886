/*
 * Stand-in for Modoo's sign-in callback (a sign-in service, not rebuilt here).
 */
package com.we.modoo.callback;

public interface LoginCallback {

    void loginSuccess(String code);

    void loginFailed(String result);

    void loginCancel(String result);
}
