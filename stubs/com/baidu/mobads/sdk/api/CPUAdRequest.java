// Stand-in for Baidu mobads' content-feed request settings (com.baidu.mobads.sdk.api.CPUAdRequest):
// the builder calls the app makes; the settings are kept, the content stand-in needs none of them.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    public final String customUserId;
    public final String subChannelId;
    public final CpuLpFontSize lpFontSize;
    public final boolean lpDarkMode;

    private CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
        subChannelId = builder.subChannelId;
        lpFontSize = builder.lpFontSize;
        lpDarkMode = builder.lpDarkMode;
    }

    public static class Builder {
        private String customUserId;
        private String subChannelId;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;

        public Builder setCustomUserId(String id) {
            customUserId = id;
            return this;
        }

        public Builder setSubChannelId(String id) {
            subChannelId = id;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            lpDarkMode = dark;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
