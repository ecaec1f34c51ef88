/*
 * The pay plug-in contract; CKSDK.pay hands each PayParams straight to it.
 */
package com.ck.sdk;

public interface IPay {
    void pay(PayParams data);
}
