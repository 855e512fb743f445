package tp.ai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Download records: one SharedPreferences entry per image URL that was fetched from the network.
 */
public abstract class NetworkUtils {

    private static SharedPreferences records() {
        return Utils.getApp().getSharedPreferences("download_records", Context.MODE_PRIVATE);
    }

    public static boolean hasDownloadRecord(String url) {
        return records().contains(url);
    }

    public static void putDownloadRecord(String url, String value) {
        records().edit().putString(url, value).apply();
    }
}
