package tp.ai.red.event;

import app.remoteconfig.RemoteConfig;

/**
 * Analytics entry point; every event goes to RemoteConfig.logEvent as name plus key/value pairs.
 */
public class AnalyticsTool {

    private static final AnalyticsTool instance = new AnalyticsTool();

    public static AnalyticsTool inst() {
        return instance;
    }

    public void EventBuild(String name, Object... kv) {
        RemoteConfig.logEvent(name, kv);
    }

    public void sendPurchaseEvent() {
        EventBuild("Purchase");
    }

    public void UserSet(boolean flag, Object[] pairs) {
        EventBuild("UserSet", pairs);
    }
}
