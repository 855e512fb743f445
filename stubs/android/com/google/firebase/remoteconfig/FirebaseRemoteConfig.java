// Stand-in for Firebase Remote Config: serves string values from the asset remote_config_defaults.json.
package com.google.firebase.remoteconfig;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    static final String DEFAULTS_ASSET = "remote_config_defaults.json";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private Map<String, String> active;
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * Defaults come straight from the asset on first read, without setDefaultsAsync, and a read
     * failure leaves every key empty.
     */
    public synchronized String getString(String key) {
        if (active == null) {
            try {
                active = readDefaults();
            } catch (Exception e) {
                active = new HashMap<>();
            }
        }
        String value = active.get(key);
        return value != null ? value : "";
    }

    /**
     * The settings are kept but never read, so the fetch interval has no effect.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        try {
            fetched = readDefaults();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null)
            return Tasks.forResult(false);
        boolean changed = !fetched.equals(active);
        active = fetched;
        fetched = null;
        return Tasks.forResult(changed);
    }

    private static Map<String, String> readDefaults() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = Utils.getApp().getAssets().open(DEFAULTS_ASSET)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
        }
        JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, json.getString(key));
        }
        return values;
    }
}
