/*
 * Activities extending this class time child-mode use: each resume stamps a start time in
 * ChildrenModeManager, and each pause asks it to add up the time used since that stamp.
 */
package com.bravivex.app.video.qu.ui.mine.activity;

import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.bravivex.app.video.qu.util.ChildrenModeManager;

public class BaseChildModeActivity extends AppCompatActivity {

    @Override
    public void onPause() {
        ChildrenModeManager.getInstance().updateUsingTime();
        super.onPause();
    }

    @Override
    public void onResume() {
        ChildrenModeManager.getInstance().setStartTime(SystemClock.elapsedRealtime());
        super.onResume();
    }
}
