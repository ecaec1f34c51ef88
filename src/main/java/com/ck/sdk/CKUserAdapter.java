/*
 * The user plug-in contract that CKSDK hands the game's login, logout and exit calls to.
 */
package com.ck.sdk;

import com.ck.sdk.interfaces.ExitIAPListener;

public abstract class CKUserAdapter {
    public abstract void login();

    public abstract void exit(ExitIAPListener exitIAPListener);

    public abstract void logout();
}
