package com.ironsource.adqualitysdk.sdk;

/**
 * The SDK's hidden strings stay hidden: nothing is decoded, the data comes back as given.
 */
public final class StringFog {

    private StringFog() {
    }

    /**
     * The key is ignored, and the caller gets its own string back.
     */
    public static String decrypt(String data, String key) {
        return data;
    }
}
