/*
 * Event carrying an IM identifier and a display name.
 */
package com.mellato.yuhuang.event;

public class ChatViewEvent {
    public String im;
    public String name;

    public ChatViewEvent(String im, String name) {
        this.im = im;
        this.name = name;
    }
}
