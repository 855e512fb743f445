/*
 * Fetches and activates Firebase Remote Config, reads values from it, and logs Firebase Analytics
 * events. fetchConfig starts a fetch whose success leads to activate, and it also schedules a
 * 10-second timeout. Every outcome goes through finish, which runs the caller's callback only
 * while the static callbackDone flag is false. Fetch and activate failures also pass the exception
 * message to errorCallback.
 */
package app.remoteconfig;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.DeviceInfoUtils;
import tp.ai.utils.StringHelper;
import tp.ai.utils.NoOpStubs;

public abstract class RemoteConfig {
    /**
     * finish sets this once the callback has run; because it is public and static, it applies
     * across all fetchConfig calls until something sets it false.
     */
    public static boolean callbackDone = false;

    /**
     * The message goes to NoOpStubs.noOp before the callbackDone check, so late outcomes, such as
     * the timeout after a success, still reach noOp but never the callback.
     */
    private static void finish(TpAction.Action callback, String str) {
        if (!StringHelper.isEmpty(str))
            NoOpStubs.noOp(("[Remote] " + str));

        if (RemoteConfig.callbackDone) return;
        // A null callback still marks the flow as done.
        if (callback != null)
            callback.Invoke(str);

        RemoteConfig.callbackDone = true;
    }

    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * Example: package com.example.app and appKey "Ads" read the key "com_example_app_cfgAds".
     */
    public static String getConfig(String appKey){
        return getString(AppUtils.getAppPackageName().replace(".", "_") + "_cfg" + appKey);
    }

//region Events
    private static void onActivateFailure(TpAction.Action callback, TpAction.Action errorCallback, Exception e) {
        // errorCallback runs on every activate failure, even when callbackDone has already blocked
        // the callback.
        finish(callback, "Activate Exception: " + e.getMessage());
        if (errorCallback != null)
            errorCallback.Invoke(e.getMessage());
    }

    /**
     * pairs is read as alternating keys and values; an empty or odd-length array logs the event
     * with an empty bundle.
     */
    public static void logEvent(String event, Object[] pairs) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ActivityUtils.getTopActivity());
        // The Analytics user ID is set to the device token again on every call.
        String userId = DeviceInfoUtils.getUserToken();
        firebaseAnalytics.setUserId(userId);

        Bundle bundle = new Bundle();
        if (!ArrayUtils.isEmpty(pairs) && pairs.length % 2 == 0) {
            for (int i = 0; i < pairs.length; i = i + 2) {
                Object key = pairs[i];
                Object value = pairs[i + 1];
                // Pairs with a non-String key or a null value are skipped. Example: {"level", 3,
                // "name", 'a'} puts int level 3 and string name "a".
                if (key instanceof String && value != null) {
                    if (value instanceof Integer)
                        bundle.putInt(key.toString(), (Integer) value);
                    else if (value instanceof Long)
                        bundle.putLong(key.toString(), (Long) value);
                    else if (value instanceof Double)
                        bundle.putDouble(key.toString(), (Double) value);
                    else if (value instanceof Float)
                        bundle.putFloat(key.toString(), (Float) value);
                    else
                        bundle.putString(key.toString(), value.toString());
                }
            }

            firebaseAnalytics.logEvent(event, bundle);
        } else {
            firebaseAnalytics.logEvent(event, bundle);
        }
    }
//endregion

    public static void fetchConfig(Context context, TpAction.Action callback, TpAction.Action errorCallback) {
        // context must be an Activity, because onFetchComplete casts it to attach the activate
        // failure listener.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A one-second minimum interval lets cached values stand in for a fetch only within one
        // second of the previous fetch; the settings task is not awaited before the fetch starts.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);


        // On a failed fetch both listeners fire, so finish can be called twice, and callbackDone
        // keeps the callback to one call. The delayed timeout below always fires after 10000 ms;
        // if another outcome finished first, its message only reaches NoOpStubs.noOp.
        firebaseRemoteConfig.fetch()
                .addOnFailureListener(e -> onFetchFailure(callback, errorCallback, e))
                .addOnCompleteListener(task -> onFetchComplete(firebaseRemoteConfig, context, callback, errorCallback, task));

        // Report a timeout if neither fetch nor activate finished within 10 seconds
        ThreadUtils.runOnUiThreadDelayed(() -> onTimeout(callback), 10000);
    }

    private static void onFetchFailure(TpAction.Action callback, TpAction.Action errorCallback, Exception e) {
        finish(callback, "Fetch Exception: " + e.getMessage());
        if (errorCallback != null)
            errorCallback.Invoke(e.getMessage());
    }

    private static void onFetchComplete(FirebaseRemoteConfig firebaseRemoteConfig,
                                        Context context,
                                        TpAction.Action callback,
                                        TpAction.Action errorCallback,
                                        Task<Void> task) {
        // Only a successful fetch goes on to activate, and the activate listeners then decide the
        // outcome.
        if (task.isSuccessful()) {
            // The failure listener is scoped to the Activity, so the Tasks API removes it when
            // that Activity stops.
            firebaseRemoteConfig.activate()
                    .addOnFailureListener((Activity) context, e -> onActivateFailure(callback, errorCallback, e))
                    .addOnCompleteListener(task2 -> onActivateComplete(context, callback, errorCallback, task2));
            return;
        }

        // Failed fetches reach here as well as onFetchFailure; errorCallback is not called on this
        // path.
        finish(callback, "fetch task isFailed");
    }

    private static void onActivateComplete(Context context, TpAction.Action callback, TpAction.Action errorCallback, Task<Boolean> task2) {
        if (task2.isSuccessful()) {
            // getResult() tells whether activation changed the active values; false still counts
            // as success.
            NoOpStubs.noOp("[Remote] Config params updated: " + task2.getResult().booleanValue());
            notifyDone(callback);
            // On success errorCallback is also invoked, with an empty message.
            if (errorCallback != null)
                errorCallback.Invoke("");
        } else
            finish(callback, "activate failed");
    }

    private static void notifyDone(TpAction.Action callback) {
        finish(callback, null);
    }

    /**
     * Runs 10 seconds after fetchConfig whatever the outcome, and reaches the callback only when
     * nothing else finished first.
     */
    private static void onTimeout(TpAction.Action callback) {
        finish(callback, "Timeout");
    }
}
