// Stand-in for a GDT self-rendered ad (com.qq.e.ads.nativ.NativeUnifiedADData): a labelled ad whose
// title the list shows.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    private String title;

    public NativeUnifiedADData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Releases the ad: it has no title from then on. */
    public void destroy() {
        title = null;
    }
}
