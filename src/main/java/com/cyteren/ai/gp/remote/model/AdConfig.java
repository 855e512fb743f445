package com.cyteren.ai.gp.remote.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import app.remoteconfig.RemoteConfig;

public class AdConfig {

    // Remote key "ad_config": ad position name -> whether it may show; a missing name may show.
    public static boolean CheckPosCanShow(String posName) {
        Map<String, Boolean> map = new Gson().fromJson(RemoteConfig.getString("ad_config"),
                new TypeToken<Map<String, Boolean>>() {}.getType());
        Boolean canShow = map != null ? map.get(posName) : null;
        return canShow == null || canShow;
    }
}
