/*
 * Holds the app's persistent state in one Prefs object, kept as a single Gson JSON string in the
 * AppDataMgr SharedPreferences file. Init loads it and Save writes the whole object back, so field
 * changes on GetSingleton().Prefs persist only after a Save. One-day values are JSON strings in
 * Prefs tagged with the local date: reads from any other day fall back to the default, and the
 * first write on a new day clears the rest.
 */
package com.cyteren.ai.gp.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppDataMgr {

    public static class Prefs {
        public int leftChatCnt = 10;
        public int totalChatCnt = 0;
        public List<String> girlPhotoHasSendUrls = new ArrayList<>();
        public boolean hasEnablePush = false;
        public boolean hasFirstChat = false;
        public boolean hasShowIntro = false;
        public boolean hasShowIntroPush = false;
        public boolean hasSelectLang = false;
        public boolean hasShowGuide = false;
        public String pinCode = "";
        public String currendAppIconName = "";
        public List<Integer> unlockGirlIds = new ArrayList<>();
        public List<String> unlockPhotoUrls = new ArrayList<>();
        // One-day data: the values (as JSON) belong to the day oneDayDate (yyyy-MM-dd).
        public String oneDayDate = "";
        public Map<String, String> oneDayData = new HashMap<>();
    }

    private static final String SP_NAME = "AppDataMgr";
    private static final String KEY_PREFS = "Prefs";
    private static final String KEY_DAILY_SIGN = "KEY_DAILY_SIGN";
    private static final String KEY_DAILY_REWARD_AUTO_SHOW = "KEY_DAILY_REWARD_AUTO_SHOW";

    private static final AppDataMgr instance = new AppDataMgr();
    private static final Gson gson = new Gson();

    public Prefs Prefs = new Prefs();

    public static AppDataMgr GetSingleton() {
        return instance;
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void Init() {
        Prefs saved = gson.fromJson(sp().getString(KEY_PREFS, ""), Prefs.class);
        // A null parse result, as when nothing is stored yet, falls back to a fresh Prefs with its
        // field defaults.
        Prefs = saved != null ? saved : new Prefs();
    }

    public static void Save() {
        sp().edit().putString(KEY_PREFS, gson.toJson(instance.Prefs)).apply();
    }

    private static String today() {
        // Formatted in the default time zone, so the one-day data turns over at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @SuppressWarnings("unchecked")
    public static <T> T GetOneDayData(String key, T def) {
        Prefs prefs = instance.Prefs;
        String json = today().equals(prefs.oneDayDate) ? prefs.oneDayData.get(key) : null;
        // def is both the fallback and the class Gson parses into, so it must not be null.
        return json != null ? (T) gson.fromJson(json, def.getClass()) : def;
    }

    public static <T> void SetOneDayData(String key, T value) {
        Prefs prefs = instance.Prefs;
        String today = today();
        if (!today.equals(prefs.oneDayDate)) {
            prefs.oneDayDate = today;
            prefs.oneDayData.clear();
        }
        prefs.oneDayData.put(key, gson.toJson(value));
        Save();
    }

    public static void SetShowGuide() {
        // Sets the flag in memory only; it reaches disk with the next Save.
        instance.Prefs.hasShowGuide = true;
    }

    public static boolean TodayCanSign() {
        // Example: before Sign today the lookup returns the FALSE default and this gives true.
        // After Sign it reads back TRUE and gives false until the date changes.
        return !GetOneDayData(KEY_DAILY_SIGN, Boolean.FALSE);
    }

    public static void Sign() {
        SetOneDayData(KEY_DAILY_SIGN, Boolean.TRUE);
    }

    public static boolean CanDailyRewardAutoShow() {
        return !GetOneDayData(KEY_DAILY_REWARD_AUTO_SHOW, Boolean.FALSE);
    }

    public static void SetDailyRewardAutoShow() {
        SetOneDayData(KEY_DAILY_REWARD_AUTO_SHOW, Boolean.TRUE);
    }
}
