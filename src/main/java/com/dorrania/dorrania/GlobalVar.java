package com.dorrania.dorrania;

import android.app.Application;

/**
 * Application state shared by the slideshows: the page to reopen on after a rotation or a trip to
 * settings, and the tag of the slideshow that opened settings.
 */
public class GlobalVar extends Application {

    private int curPosition;

    private String curIntent;

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public String getCurIntent() {
        return curIntent;
    }

    public void setCurIntent(String curIntent) {
        this.curIntent = curIntent;
    }
}
