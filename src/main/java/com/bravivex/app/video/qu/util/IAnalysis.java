/*
 * Contract for sending one analytics event, by id alone, with a text label, or with a map of
 * string attributes; every argument is allowed to be null.
 */
package com.bravivex.app.video.qu.util;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public interface IAnalysis {
    void uploadEvent(@Nullable Context context, @Nullable String eventId);

    void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String eventLabel);

    void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> eventAttr);
}
