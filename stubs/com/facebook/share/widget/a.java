// Stand-in for the Facebook SDK's AppInviteDialog (obfuscated name): sends through a chooser.
package com.facebook.share.widget;

import android.content.Intent;
import android.app.Fragment;

import com.facebook.e;
import com.facebook.g;

public class a implements g<Intent> {

    static final int REQUEST_CODE = 64213;

    private final Fragment fragment;
    private g<b> callback;

    public a(Fragment fragment) {
        this.fragment = fragment;
    }

    public static boolean e() {
        return true;
    }

    public void a(e callbackManager, g<b> callback) {
        this.callback = callback;
        callbackManager.a(REQUEST_CODE, this);
    }

    public void a(com.facebook.share.b.a content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.appLink + "\n" + content.previewImageUrl);
        fragment.startActivityForResult(Intent.createChooser(send, null), REQUEST_CODE);
    }

    @Override
    public void a(Intent data) {
        callback.a(new b());
    }

    @Override
    public void a() {
        callback.a();
    }

    @Override
    public void a(com.facebook.i error) {
        callback.a(error);
    }

    public static class b {
    }
}
