/*
 * Sends analytics calls by reflection. Each method finds the tracker class by its name at run
 * time, calls its static inst(), and then calls the named method on the object that returns.
 */
package tp.ai.utils;

import com.blankj.utilcode.util.ReflectUtils;

public abstract class AnalyticsHelper {

    public static void trackEvent(String name, Object... objs) {
        ReflectUtils.reflect("tp.ai.red.event.AnalyticsTool").method("inst").method("EventBuild", name, objs);
    }

    public static void trackPurchase() {
        ReflectUtils.reflect("tp.ai.red.event.AnalyticsTool").method("inst").method("sendPurchaseEvent");
    }

    public static void setUserProperties(boolean BigThan0_lessThan0, Object... args) {
        // Only this method catches exceptions, so a failed lookup or call is dropped here.
        // trackEvent and trackPurchase let such exceptions propagate.
        try {
            ReflectUtils.reflect("tp.ai.red.event.AnalyticsTool").method("inst")
                    .method("UserSet", BigThan0_lessThan0, args);
        } catch (Exception e) {
        }
    }
}
