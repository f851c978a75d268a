// Stand-in for GDT's self-rendered ad loader (com.qq.e.ads.nativ.NativeUnifiedAD): a load answers,
// on the main thread, with the asked count of labelled ads (NativeUnifiedADData).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private static int served;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData("广告 · 优量汇 " + posId + " #" + (++served)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(ads));
    }
}
