// Stand-in for the Facebook SDK's AppInviteContent.
package com.facebook.share.model;

public class AppInviteContent {

    /**
     * These are public fields here; the Facebook SDK's AppInviteContent exposes them only through
     * getters.
     */
    public final String appLink;
    public final String previewImageUrl;

    AppInviteContent(String appLink, String previewImageUrl) {
        this.appLink = appLink;
        this.previewImageUrl = previewImageUrl;
    }

    public static class Builder {

        private String appLink;
        private String previewImageUrl;

        public Builder setApplinkUrl(String appLink) {
            this.appLink = appLink;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(appLink, previewImageUrl);
        }
    }
}
