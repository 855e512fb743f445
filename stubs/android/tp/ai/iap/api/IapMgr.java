// Stand-in for the billing wrapper tp.ai.iap.api.IapMgr: answers unpaid, offers Weekly/Lifetime packages, every purchase fails.
package tp.ai.iap.api;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.PresentedOfferingContext;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.TestStoreProduct;

import java.text.NumberFormat;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import tp.ai.utils.Callback.TpAction;

public class IapMgr {
    public enum ProductID { Weekly, Lifetime }

    static final long WEEKLY_PRICE_MICROS = 4_990_000L;
    static final long LIFETIME_PRICE_MICROS = 29_990_000L;
    static final String CURRENCY = "USD";

    private static final IapMgr instance = new IapMgr();
    private static boolean paid;

    private final Map<ProductID, Package> packages = new EnumMap<>(ProductID.class);

    public static IapMgr getInstance() {
        return instance;
    }

    public static IapMgr GetSingleton() {
        return instance;
    }

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public boolean isSubscribed() {
        return paid;
    }

    public boolean isVip() {
        return paid;
    }

    public boolean hasActiveSubscription() {
        return paid;
    }

    public boolean isAdFree() {
        return paid;
    }

    public boolean hasPremium() {
        return !packages.isEmpty();
    }

    public void loadProducts(Activity activity, TpAction.Action<Boolean> done) {
        packages.put(ProductID.Weekly, createPackage(ProductID.Weekly, PackageType.WEEKLY, WEEKLY_PRICE_MICROS,
                new Period(1, Period.Unit.WEEK, "P1W")));
        packages.put(ProductID.Lifetime, createPackage(ProductID.Lifetime, PackageType.LIFETIME, LIFETIME_PRICE_MICROS, null));
        if (done != null)
            ThreadUtils.runOnUiThread(() -> done.Invoke(true));
    }

    public Package getPackage(ProductID id) {
        return packages.get(id);
    }

    public void logSource(String source) {
        Log.i("IapMgr", "Subscription source: " + source);
    }

    public void purchase(Activity activity, String source, ProductID id, PurchaseCallback callback) {
        Log.i("IapMgr", "Purchase " + id + " from " + source + ": billing is not available");
        callback.onError(new PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is not available"), false);
    }

    private static Package createPackage(ProductID id, PackageType type, long micros, Period period) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        Price price = new Price(format.format(micros / 1_000_000.0), micros, CURRENCY);
        String sku = id.name().toLowerCase(Locale.ROOT);
        TestStoreProduct product = new TestStoreProduct(sku, id.name(), id.name(), id.name(), price, period, null, null);
        return new Package(type.getIdentifier(), type, product, new PresentedOfferingContext("default"));
    }
}
