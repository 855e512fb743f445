/*
 * Application class that wraps the base context with LocaleWrapper before attaching it. On
 * creation it initializes the SDK, then Fresco, then the AppDataMgr singleton, then AppLocale, in
 * that order.
 */
package com.cyteren.ai.gp;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.cyteren.ai.gp.data.AppDataMgr;

import locale.LocaleWrapper;

import sdk.SdkInitializer;

import locale.AppLocale;

import t.sdk.tp.core.TpSDKApplication;

public class GirlApp extends TpSDKApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext((LocaleWrapper.wrap(base)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.init();
        // Fresco must be initialized before any Drawee view is inflated, so it runs here, before
        // any activity starts.
        Fresco.initialize(this);
        // init AppDataMgr
        AppDataMgr.GetSingleton().Init();

        AppLocale.init(this);
    }

}
