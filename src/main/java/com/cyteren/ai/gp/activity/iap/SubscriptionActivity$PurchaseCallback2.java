package com.cyteren.ai.gp.activity.iap;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import tp.ai.red.ad.core.AdManager;

/**
 * Only resets the ad-showing flag set before purchase. Success handling arrives separately through
 * MSG_PAY_FINISH.
 */
class SubscriptionActivity$PurchaseCallback2 implements PurchaseCallback {
    final SubscriptionActivity activity;

    SubscriptionActivity$PurchaseCallback2(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
        AdManager.GetSingleton().SetShowing(false);
    }

    @Override
    public void onError(@NonNull PurchasesError purchasesError, boolean isCancelled) {
        // Runs for cancellations as well as failures, so the flag is always cleared.
        AdManager.GetSingleton().SetShowing(false);
    }
}
