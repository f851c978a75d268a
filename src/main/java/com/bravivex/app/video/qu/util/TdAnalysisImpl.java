/*
 * Implements each analytics overload with an empty body, so events AnalysisAgent forwards here are
 * dropped; the private constructor leaves INSTANCE as its one instance, and the class is visible
 * only within its package.
 */
package com.bravivex.app.video.qu.util;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
final class TdAnalysisImpl implements IAnalysis {
    @NotNull
    public static final TdAnalysisImpl INSTANCE = new TdAnalysisImpl();

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId) {
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String eventLabel) {
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> eventAttr) {
    }

    private TdAnalysisImpl() {
    }
}
