package com.dalrilio.assist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the C++ game behind G's native methods (the game is the host and is not here).
 * Registered as a Robolectric shadow of G, it receives each native call, records it as
 * "name(arg, ...)" and prints it.
 */
@Implements(value = G.class, isInAndroidSdk = false)
public class ShadowG {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void receive(String name, Object... args) {
        String call = name + "(" + Arrays.deepToString(args).replaceAll("^\\[|\\]$", "") + ")";
        calls.add(call);
        System.out.println("game received " + call);
    }

    @Implementation
    protected static void nativeCallAppInfo(String gid, String marketCode, String version_code, String version_name, String device_id, String device_model, int country_code, int lang_code) {
        receive("nativeCallAppInfo", gid, marketCode, version_code, version_name, device_id, device_model, country_code, lang_code);
    }

    @Implementation
    protected static void nativeCallLoadGoogle(byte[] resultData) {
        receive("nativeCallLoadGoogle", resultData);
    }

    @Implementation
    protected static void nativeGoogleLoginSuccess() {
        receive("nativeGoogleLoginSuccess");
    }

    @Implementation
    protected static void nativeAppFinish() {
        receive("nativeAppFinish");
    }

    @Implementation
    protected static void nativeEndPurchase(int iErrorCode, int iPurchaseIndex, String iReceipt, boolean bDefaultCall) {
        receive("nativeEndPurchase", iErrorCode, iPurchaseIndex, iReceipt, bDefaultCall);
    }

    @Implementation
    protected static void nativeOnSendIntValue(int value) {
        receive("nativeOnSendIntValue", value);
    }
}
