// Stand-in for Google Mobile Ads' AdRequest, under its obfuscated name: the test devices it was
// built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    final List<String> testDevices = new ArrayList<>();

    public static class a {

        private final c_2 request = new c_2();

        public a b(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public c_2 a() {
            return request;
        }
    }
}
