package com.ck.sdk;

/** Tells the game that the channel SDK is ready. */
public class InitResult {
}
