/*
 * Event carrying one position index, set at construction.
 */
package com.mellato.yuhuang.event;

public class LiveCurrentItemEvent {
    public int position;

    public LiveCurrentItemEvent(int position) {
        this.position = position;
    }
}
