// Stand-in for a Baidu mobads self-rendered ad (com.baidu.mobads.sdk.api.NativeResponse): a
// labelled ad whose title the list shows.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    private final String title;

    public NativeResponse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
