/*
 * Single entry point for analytics events: each of the three overloads passes its arguments
 * unchanged to the MobclickAgent-backed implementation and then to the second implementation,
 * whose methods are empty, so only the first sends anything.
 */
package com.bravivex.app.video.qu.util;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class AnalysisAgent implements IAnalysis {
    @NotNull
    public static final AnalysisAgent INSTANCE = new AnalysisAgent();

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId);
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String eventLabel) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId, eventLabel);
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId, eventLabel);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> eventAttr) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId, eventAttr);
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId, eventAttr);
    }

    /**
     * Private so INSTANCE is the only instance.
     */
    private AnalysisAgent() {
    }
}
