// Stand-in for the Kwai ad SDK's tp.ad.kwai.model.AdFormat: ad formats with their request codes.
package tp.ad.kwai.model;

public enum AdFormat {
    NATIVE(1),
    INTERSTITIAL(2),
    REWARDED(3);

    public final int value;

    AdFormat(int value) {
        this.value = value;
    }
}
