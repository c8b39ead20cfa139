/*
 * Immutable carrier of one login status flag, set in the constructor.
 */
package com.dradera.zhoujianlong.event;

public class LoginEvent {
    private boolean loginStatus;

    public LoginEvent(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }
}
