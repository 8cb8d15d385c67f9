/*
 * Callback through which the presenter hands a parsed profile reply to the screen.
 */
package com.oblania.igewenmini.ui.user_info;

public interface IuserInfo {
    void getUserInfo(UserInfoBea userInfoBea);
}
