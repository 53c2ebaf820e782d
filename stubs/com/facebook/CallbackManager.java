// Stand-in for the Facebook SDK's CallbackManager: results go to their callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    private final Map<Integer, FacebookCallback<Intent>> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, FacebookCallback<Intent> callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * Unlike the Facebook SDK, whose onActivityResult returns whether the result was handled, this
     * stub returns nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<Intent> callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Result code " + resultCode));
        }
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
