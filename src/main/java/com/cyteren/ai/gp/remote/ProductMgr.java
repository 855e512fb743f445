package com.cyteren.ai.gp.remote;

import com.cyteren.ai.gp.remote.model.AIConfig;
import com.google.gson.Gson;

import app.remoteconfig.RemoteConfig;

public class ProductMgr {

    public static class ProductConfig {
        public boolean isNormal = true;
        public AIConfig aiConfig = new AIConfig();
    }

    // Remote key "product_config"; read on every call so an activated fetch takes effect at once.
    public static ProductConfig Config() {
        ProductConfig config = new Gson().fromJson(RemoteConfig.getString("product_config"), ProductConfig.class);
        return config != null ? config : new ProductConfig();
    }
}
