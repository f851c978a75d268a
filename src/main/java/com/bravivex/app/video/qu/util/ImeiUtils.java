/*
 * Supplies three device identifiers: the IMEI read from telephony behind a permission check, the
 * Android id from secure settings, and a random UUID kept in shared preferences. getImei returns
 * an empty string, not null, for every failure, including a missing permission, a missing
 * telephony service, a too-short value or any exception.
 */
package com.bravivex.app.video.qu.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.UUID;

public class ImeiUtils {
    @Nullable
    public static String getImei(Context context) {
        try {
            String permission = Manifest.permission.READ_PHONE_STATE;
            // From Android 10 on, the privileged permission is the one checked instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permission = "android.permission.READ_PRIVILEGED_PHONE_STATE";
            }

            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == tm) {
                return "";
            }

            String imei = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(0);
            } else {
                // Before Android 8, slot 0 is tried first and slot 1 only if slot 0 gives no valid
                // value.
                imei = tm.getDeviceId(0);
                if (!matchImei(imei)) {
                    imei = tm.getDeviceId(1);
                }
            }

            return matchImei(imei) ? imei : "";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static boolean matchImei(String imei) {

        // Only length is checked: a 15-character value passes, while a 14-character one or null
        // does not.
        if (null == imei || imei.length() < 15) {
            return false;
        }
        return true;
    }

    /** The device's Android id, or "" where it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made on the first call and kept in the prefs (KEY_UUID) from then on. */
    public static String getUuid(Context context) {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.Companion.getInstance();
        // Null or empty counts as not yet made, so a new UUID is stored and returned.
        String uuid = prefs.getString("KEY_UUID");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.putString("KEY_UUID", uuid);
        }
        return uuid;
    }
}
