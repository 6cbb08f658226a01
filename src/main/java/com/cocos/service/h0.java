package com.cocos.service;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The default handling of the SDKInterface events that a service does not act on: each does
 * nothing.
 */
public class h0 {
    public static void b(SDKWrapper.SDKInterface sdk, int requestCode, int resultCode, Intent data) {
    }

    public static void c(SDKWrapper.SDKInterface sdk) {
    }

    public static void d(SDKWrapper.SDKInterface sdk, Configuration newConfig) {
    }

    public static void f(SDKWrapper.SDKInterface sdk) {
    }

    public static void g(SDKWrapper.SDKInterface sdk, Intent intent) {
    }

    public static void i(SDKWrapper.SDKInterface sdk) {
    }

    public static void j(SDKWrapper.SDKInterface sdk, Bundle savedInstanceState) {
    }

    public static void l(SDKWrapper.SDKInterface sdk, Bundle outState) {
    }

    public static void m(SDKWrapper.SDKInterface sdk) {
    }

    public static void n(SDKWrapper.SDKInterface sdk) {
    }
}
