package com.bravivex.app.video.qu.util;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is package-private and a singleton, reached through AnalysisAgent.
 */
@Keep
final class UmAnalysisImpl implements IAnalysis {
    @NotNull
    public static final UmAnalysisImpl INSTANCE = new UmAnalysisImpl();

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId) {
        // Arguments go straight to MobclickAgent.onEvent, nulls included, with no checks here.
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String eventLabel) {
        MobclickAgent.onEvent(context, eventId, eventLabel);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> eventAttr) {
        MobclickAgent.onEvent(context, eventId, eventAttr);
    }

    private UmAnalysisImpl() {
    }
}
