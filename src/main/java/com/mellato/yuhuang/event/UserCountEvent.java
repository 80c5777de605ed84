package com.mellato.yuhuang.event;

/**
 * The backend's unread message count, as text ("" when unknown).
 */
public class UserCountEvent {
    public String count;

    public UserCountEvent(String count) {
        this.count = count;
    }
}
