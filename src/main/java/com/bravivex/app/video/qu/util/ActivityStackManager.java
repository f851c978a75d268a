/*
 * Keeps a registry of live activities by listening to the application's activity lifecycle once
 * init has registered it, and uses that registry to find, finish or look up activities by class or
 * name. Each created activity is stored under a per-instance tag, and every finish method drops
 * the entry as it calls finish, so later lookups ignore it even before the destroyed callback
 * removes it again. The top and resumed activity fields are kept by the same callbacks. init must
 * run before any activity is created, or the registry misses it, and before getApplication or
 * resetApp, which use the stored application.
 */
package com.bravivex.app.video.qu.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Set;

public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so the double-checked lock in getInstance cannot hand another thread a partly built
     * instance.
     */
    private static volatile ActivityStackManager sInstance;
    private Application mApplication;
    /**
     * Keyed by getObjectTag, so two instances of one class normally get two separate entries.
     */
    final ArrayMap<String, Activity> mActivitySet = new ArrayMap<>();
    /**
     * Set on create and on resume, and cleared only when that same activity is destroyed, so it
     * can still point at a paused or stopped activity.
     */
    private Activity mTopActivity;
    /**
     * Cleared on stop rather than on pause, so it stays set while its activity is merely paused.
     */
    private Activity mResumedActivity;

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    private static String getObjectTag(@NonNull Object object) {
        // Class name followed by the hex hash code, e.g. a hash of 0x1a2b gives a tag ending in
        // "MainActivity1a2b".
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }


    /**
     * 退出应用程序
     */
    public void exit() {
        try {
            finishAllActivities();
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
        }
    }

    /**
     * 销毁指定 Activity
     */
    public void finishActivity(Class<? extends Activity> activityClass) {
        if (activityClass == null) {
            return;
        }
        Set<String> keys = this.mActivitySet.keySet();
        // Iterates a copied key array, so removing the matched entry inside the loop does not
        // disturb the walk.
        for (String key : keys.toArray(new String[0])) {
            Activity activity = this.mActivitySet.get(key);
            if (activity != null) {
                if (!activity.isFinishing()) {
                    // Exact class match only: subclasses of activityClass are not finished, and
                    // only the first match found in key order is.
                    if (activity.getClass().equals(activityClass)) {
                        activity.finish();
                        mActivitySet.remove(key);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 销毁所有 Activity
     */
    public void finishAllActivities() {
        // An array holding only null matches no activity class in the skip test, so every activity
        // not already finishing is finished.
        this.finishAllActivities(new Class[]{null});
    }

    public Application getApplication() {
        return this.mApplication;
    }

    @Nullable
    public Activity getResumedActivity() {
        return this.mResumedActivity;
    }

    @Nullable
    public Activity getTopActivity() {
        return this.mTopActivity;
    }

    /** Drops the top activity from the set ahead of its destroy (the drasabex children mode's Back). */
    public void removeTop() {
        // mTopActivity itself stays set until onActivityDestroyed clears it.
        if (mTopActivity != null) mActivitySet.remove(getObjectTag(mTopActivity));
    }



    public boolean hasActivity(Class activityClass) {
        String[] classList = this.mActivitySet.keySet().toArray(new String[0]);
        for (String activityName : classList) {
            // Compares class identity, so only activities of exactly this class count, not
            // subclasses.
            if (activityClass == this.mActivitySet.get(activityName).getClass()) {
                return true;
            }
        }
        return false;
    }

    public void init(Application application) {
        this.mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // The same tag is computed again on destroy to remove this entry.
        mActivitySet.put(getObjectTag(activity), activity);
        mTopActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removal is a no-op when a finish method or removeTop already dropped the entry.
        mActivitySet.remove(getObjectTag(activity));
        if (this.mTopActivity == activity) {
            this.mTopActivity = null;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.mTopActivity = activity;
        this.mResumedActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (this.mResumedActivity == activity) {
            this.mResumedActivity = null;
        }
    }

    /**
     * 重启应用程序
     */
    public void resetApp() {
        // The launch intent is started before exit, because exit kills this process and nothing
        // after it runs.
        Intent intent = this.mApplication.getPackageManager().getLaunchIntentForPackage(this.mApplication.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mApplication.startActivity(intent);
        exit();
    }

    private ActivityStackManager() {
    }



    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... pClasses) {
        Set<String> keys = this.mActivitySet.keySet();
        for (String key : keys.toArray(new String[0])) {
            Activity activity = this.mActivitySet.get(key);
            if (activity != null) {
                if (!activity.isFinishing()) {
                    // The skip list uses exact class equality, as in finishActivity; a null
                    // pClasses skips nothing and finishes all.
                    boolean isNeedSkip = false;
                    if (pClasses != null) {
                        for (Class pClass : pClasses) {
                            if (activity.getClass().equals(pClass)) {
                                isNeedSkip = true;
                            }
                        }
                    }
                    if (!isNeedSkip) {
                        activity.finish();
                        mActivitySet.remove(key);
                    }
                }
            }
        }
    }

    public boolean hasActivity(String simpleName) {
        String[] keys = this.mActivitySet.keySet().toArray(new String[0]);
        for (String key : keys) {
            Activity activity = this.mActivitySet.get(key);
            // Only the simple name is compared, so same-named classes in different packages both
            // count.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    public void finishActivity(@Nullable String namePart) {
        // Without this check an empty string, contained in every name, would finish the first
        // activity found.
        if (TextUtils.isEmpty(namePart)) {
            return;
        }
        Set<String> keys = this.mActivitySet.keySet();
        for (String key : keys.toArray(new String[0])) {
            Activity activity = this.mActivitySet.get(key);
            if (activity != null) {
                if (!activity.isFinishing()) {
                    // This matches any simple class name containing the text. Only the first
                    // match is finished.
                    if (activity.getClass().getSimpleName().contains(namePart)) {
                        activity.finish();
                        mActivitySet.remove(key);
                        return;
                    }
                }
            }
        }
    }
}
