// Stand-in for the Facebook SDK's CallbackManager (obfuscated name): results go to their callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class e {

    private final Map<Integer, g<Intent>> callbacks = new HashMap<>();

    public void a(int requestCode, g<Intent> callback) {
        callbacks.put(requestCode, callback);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        g<Intent> callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.a(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.a();
        } else {
            callback.a(new i("Result code " + resultCode));
        }
    }

    public static class a {

        public static e a() {
            return new e();
        }
    }
}
