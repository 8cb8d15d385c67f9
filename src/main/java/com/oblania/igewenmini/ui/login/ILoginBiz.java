/*
 * Contract for the messaging-service login step: authenticate account and token, then report
 * through the listener.
 */
package com.oblania.igewenmini.ui.login;

public interface ILoginBiz {
    void login(final String account, final String token,OnLoginListener loginListener);
}
