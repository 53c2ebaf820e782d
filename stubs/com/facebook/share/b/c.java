// Stand-in for the Facebook SDK's ShareLinkContent, under its obfuscated name: the link to share.
package com.facebook.share.b;

import android.net.Uri;

public class c {

    public final Uri link;

    c(Uri link) {
        this.link = link;
    }

    public static class a {

        private Uri link;

        public a a(Uri link) {
            this.link = link;
            return this;
        }

        public c a() {
            return new c(link);
        }
    }
}
