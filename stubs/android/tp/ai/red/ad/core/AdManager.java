// Stand-in for the ad SDK's tp.ai.red.ad.core.AdManager: ads fill unless a test turns filling off; an
// interstitial is the stand-in's own full-screen InterstitialActivity, the others finish at once.
package tp.ai.red.ad.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.messaging.bus.MessageBus;
import tp.ai.common.msg.impl.AdType;
import tp.ai.common.msg.impl.NativeAdUIType;
import tp.ai.utils.Callback.TpAction;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private static boolean fill = true;

    private final Set<AdType> nativeLoaded = new HashSet<>();
    private final Map<String, View> nativeViews = new HashMap<>();
    private final Map<String, AdType> nativeViewTypes = new HashMap<>();
    private boolean intLoaded;
    private boolean intNativeLoaded;
    private boolean showing;

    public static AdManager GetSingleton() {
        return instance;
    }

    public static void setFillForTest(boolean fills) {
        fill = fills;
        instance.nativeLoaded.clear();
        instance.intLoaded = false;
        instance.intNativeLoaded = false;
    }

    public static void clickForTest(AdType adType) {
        MessageBus.dispatch("AD_Click", adType);
    }

    public void ShowIntAll(Activity activity, String placementTag, TpAction.ActionVoid onClosed, TpAction.Action<String> onFailed) {
        if (fill) {
            InterstitialActivity.show(activity, placementTag, onClosed);
        } else if (onFailed != null) {
            ThreadUtils.runOnUiThread(() -> onFailed.Invoke("No fill: " + placementTag));
        }
    }

    public boolean ShowReward(Activity activity, String tag, TpAction.ActionVoid onReward, TpAction.Action<String> onFail) {
        if (!fill) {
            if (onFail != null)
                ThreadUtils.runOnUiThread(() -> onFail.Invoke("No fill: " + tag));
            return false;
        }
        if (onReward != null)
            ThreadUtils.runOnUiThread(onReward::Invoke);
        return true;
    }

    public void LoadNative(Activity activity, AdType adType, NativeAdUIType uiType, TpAction.Action<Boolean> done) {
        if (fill)
            nativeLoaded.add(adType);
        finish(done, fill);
    }

    public void HideNative(Activity activity, AdType adType, NativeAdUIType uiType, TpAction.Action<Boolean> done) {
        boolean removed = false;
        for (String id : new HashSet<>(nativeViews.keySet())) {
            if (nativeViewTypes.get(id) == adType) {
                removeNativeView(id);
                removed = true;
            }
        }
        finish(done, removed);
    }

    public boolean IsNativeReady(AdType adType) {
        return nativeLoaded.contains(adType);
    }

    public boolean ShowNative(String uniqueId, Activity activity, AdType adType, NativeAdUIType uiType, TpAction.Action<Boolean> done, ViewGroup container) {
        if (!fill || !nativeLoaded.contains(adType)) {
            finish(done, false);
            return false;
        }
        removeNativeView(uniqueId);
        TextView view = new TextView(activity);
        view.setText("Ad " + adType.name());
        container.addView(view);
        nativeViews.put(uniqueId, view);
        nativeViewTypes.put(uniqueId, adType);
        finish(done, true);
        return true;
    }

    public void LoadAll(Activity activity) {
        if (fill) {
            intLoaded = true;
            intNativeLoaded = true;
        }
    }

    public boolean isInterstitialNativeReady() {
        return intNativeLoaded;
    }

    public void LoadIntNative(Activity activity, TpAction.Action<Boolean> done) {
        if (fill)
            intNativeLoaded = true;
        finish(done, fill);
    }

    public boolean isInterstitialReady() {
        return intLoaded;
    }

    public void LoadInt(Activity activity, TpAction.Action<Boolean> done) {
        if (fill)
            intLoaded = true;
        finish(done, fill);
    }

    public void SetShowing(boolean showing) {
        this.showing = showing;
    }

    private void removeNativeView(String uniqueId) {
        View old = nativeViews.remove(uniqueId);
        nativeViewTypes.remove(uniqueId);
        if (old != null && old.getParent() instanceof ViewGroup)
            ((ViewGroup) old.getParent()).removeView(old);
    }

    private static void finish(TpAction.Action<Boolean> done, boolean ok) {
        if (done != null)
            ThreadUtils.runOnUiThread(() -> done.Invoke(ok));
    }
}
