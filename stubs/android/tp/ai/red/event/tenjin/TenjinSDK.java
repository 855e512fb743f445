// Stand-in for the Tenjin attribution SDK wrapper tp.ai.red.event.tenjin.TenjinSDK: its security check never passes.
package tp.ai.red.event.tenjin;

public class TenjinSDK {
    private static final TenjinSDK instance = new TenjinSDK();

    public static TenjinSDK Instance() {
        return instance;
    }

    public boolean GetTipTopSecurit() {
        return false;
    }
}
