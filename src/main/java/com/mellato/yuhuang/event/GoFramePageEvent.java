package com.mellato.yuhuang.event;

/**
 * Asks the main frame to show the page of this index.
 */
public class GoFramePageEvent {
    public int page;

    public GoFramePageEvent(int page) {
        this.page = page;
    }
}
