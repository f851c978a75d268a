// Stand-in for GDT's express-ad loader (com.qq.e.ads.nativ.NativeExpressAD): a load answers, on the
// main thread, with the asked count of labelled ad views (NativeExpressADView).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private static int served;
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(new NativeExpressADView(context, "广告 · 优量汇 " + posId + " #" + (++served)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(ads));
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);
    }
}
