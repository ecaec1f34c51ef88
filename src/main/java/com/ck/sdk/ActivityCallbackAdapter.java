package com.ck.sdk;

/** The game activity's lifecycle, handed on by CKSDK; does nothing until overridden. */
public class ActivityCallbackAdapter {
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
