// Stand-in for the Facebook SDK's AppInviteContent (obfuscated name).
package com.facebook.share.b;

public class a {

    public final String appLink;
    public final String previewImageUrl;

    a(String appLink, String previewImageUrl) {
        this.appLink = appLink;
        this.previewImageUrl = previewImageUrl;
    }

    public static class a_2 {

        private String appLink;
        private String previewImageUrl;

        public a_2 a(String appLink) {
            this.appLink = appLink;
            return this;
        }

        public a_2 b(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public a a() {
            return new a(appLink, previewImageUrl);
        }
    }
}
