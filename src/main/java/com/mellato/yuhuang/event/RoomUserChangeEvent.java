/*
 * Event carrying a user count as an int.
 */
package com.mellato.yuhuang.event;

public class RoomUserChangeEvent {
    public int userCount;

    public RoomUserChangeEvent(int userCount) {
        this.userCount = userCount;
    }
}
