/*
 * Holds the parsed news list: data is one page of entries, each with its type, text, author, link,
 * images and update time as given by the server.
 */
package com.bravivex.app.video.qu.ui.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The audit news-list answer: one page of items in data.
 */
@Keep
public class AuditListBean {
    public List<DataDTO> data;

    @Keep
    public static class DataDTO {
        public String type;
        public String title;
        public String author;
        public String contentClickUrl;
        /**
         * Boxed, so it can be null; unboxing a null value throws.
         */
        public Integer duration;
        public String iconUrl;
        public List<String> imageUrls;
        public List<String> smallImageUrls;
        public String thumbUrl;
        public String updateTime;
    }
}
