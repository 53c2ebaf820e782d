// Stand-in for the Facebook SDK's ShareButton: a tap sends the content's link through a chooser.
package com.facebook.share.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

/**
 * Shares the link as plain text through a chooser in this stub, unlike the Facebook SDK's share
 * dialog.
 */
public class ShareButton extends Button {

    private ShareLinkContent content;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareContent(ShareLinkContent content) {
        this.content = content;
    }

    @Override
    public boolean performClick() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.link.toString());
        getContext().startActivity(Intent.createChooser(send, null));
        return super.performClick();
    }
}
