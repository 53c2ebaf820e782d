// Stand-in for Google Mobile Ads' AdRequest, under its obfuscated name.
package com.google.android.gms.ads;

public class c_2 {

    public static class a {

        public a b(String deviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
