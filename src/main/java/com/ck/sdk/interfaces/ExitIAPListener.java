/*
 * Called once the channel's exit flow has finished; CKSDK.exit hands it to the user plug-in.
 */
package com.ck.sdk.interfaces;

public interface ExitIAPListener {
    void onFinish();
}
