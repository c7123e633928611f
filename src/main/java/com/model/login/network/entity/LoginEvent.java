package com.model.login.network.entity;

/** Posted when the logged-in user changes. */
public class LoginEvent {
    public static final int LoginRefresh = 1;
    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
