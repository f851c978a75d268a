/*
 * Returns FontSizeConfig.INSTANCE's default size unchanged.
 */
package com.bravivex.app.video.qu.ui.dialog;

import app.config.FontSizeConfig;

public final class NewsDelegate {

    public final int getDefaultSize() {
        return FontSizeConfig.INSTANCE.getDefaultSize();
    }

}
