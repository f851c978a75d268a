// Stand-in for Baidu mobads' content-feed item (com.baidu.mobads.sdk.api.IBasicCPUData): the
// getters the app reads. NativeCPUManager's stand-in answers loads with items of this type.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    /** "news", "video" or "ad" for the feed's items. */
    String getType();

    String getTitle();

    String getAuthor();

    String getIconUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getVUrl();

    String getContentClickUrl();

    String getThumbUrl();

    int getReadCounts();

    int getPlayCounts();

    /** Video length in seconds. */
    int getDuration();
}
