/*
 * Plain mutable holder for a phone and password pair, with no validation; both fields start null.
 */
package com.oblania.igewenmini.ui.login.room;

public class LoginEntity {
    private String phone;
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
