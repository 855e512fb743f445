// Stand-in for the attribution service tp.ai.red.event.StrategyManager: no attribution source, so no user counts as a Play-campaign user.
package tp.ai.red.event;

public class StrategyManager {
    private static final StrategyManager instance = new StrategyManager();

    public static StrategyManager inst() {
        return instance;
    }

    public boolean isGpUser() {
        return false;
    }
}
