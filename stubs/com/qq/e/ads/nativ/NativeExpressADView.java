// Stand-in for a GDT express ad (com.qq.e.ads.nativ.NativeExpressADView): a plain labelled ad view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    public NativeExpressADView(Context context, String label) {
        super(context);
        setText(label);
        setTextColor(Color.rgb(13, 71, 161));
        setBackgroundColor(Color.rgb(227, 242, 253));
        setPadding(24, 24, 24, 24);
    }

    /** Takes the view out of its parent. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
