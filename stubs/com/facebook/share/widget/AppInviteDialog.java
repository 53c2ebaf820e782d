// Stand-in for the Facebook SDK's AppInviteDialog: sends through a chooser.
package com.facebook.share.widget;

import android.app.Fragment;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog implements FacebookCallback<Intent> {

    static final int REQUEST_CODE = 64213;

    private final Fragment fragment;
    private FacebookCallback<Result> callback;

    public AppInviteDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Always true in this stub; the SDK's canShow depends on whether a native dialog or web
     * fallback is available.
     */
    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, this);
    }

    /**
     * The SDK opens Facebook's invite flow; this stub starts a plain-text ACTION_SEND chooser
     * instead.
     */
    public void show(AppInviteContent content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.appLink + "\n" + content.previewImageUrl);
        fragment.startActivityForResult(Intent.createChooser(send, null), REQUEST_CODE);
    }

    @Override
    public void onSuccess(Intent data) {
        callback.onSuccess(new Result());
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(FacebookException error) {
        callback.onError(error);
    }

    public static class Result {
    }
}
