/*
 * Serves the girl list parsed from the girls.json asset and tracks what the user has unlocked. The
 * parsed list, with photo URLs built on Constants.IMG_ROOT_URL, is cached and rebuilt only when
 * that root changes. Unlocked girl ids and photo URLs are lists in AppDataMgr's Prefs, appended
 * and saved once per new entry.
 */
package com.cyteren.ai.gp.data;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.image.ImageUrlBuilder;
import tp.ai.server.model.Constants;
import tp.ai.server.model.GirlInfo;

public class GirlMgr {

    private static final GirlMgr instance = new GirlMgr();

    private List<GirlInfo> girls;
    private String girlsImgRoot;

    public static GirlMgr inst() {
        return instance;
    }

    // The photo URLs are built on the image root, so the list is built again when the root changes.
    public List<GirlInfo> GetGirlList() {
        if (girls == null || !Constants.IMG_ROOT_URL.equals(girlsImgRoot)) {
            List<GirlInfo> list = new Gson().fromJson(ResourceUtils.readAssets2String("girls.json"),
                    new TypeToken<List<GirlInfo>>() {}.getType());
            for (GirlInfo girl : list) {
                girl.mainImgUrls = ImageUrlBuilder.buildImageUrls("photo/", girl.mainImgs);
                girl.hotImgUrls = ImageUrlBuilder.buildImageUrls("photo/", girl.hotImgs);
            }
            girls = list;
            girlsImgRoot = Constants.IMG_ROOT_URL;
        }
        return girls;
    }

    public GirlInfo GetGirlInfoById(int id) {
        for (GirlInfo girl : GetGirlList()) {
            // Linear scan over GetGirlList, so it may trigger a rebuild; returns null for an
            // unknown id.
            if (girl.id == id) return girl;
        }
        return null;
    }

    public boolean IsGirlUnlock(GirlInfo girl) {
        // girl.id is boxed to Integer, so contains compares ids by value.
        return AppDataMgr.GetSingleton().Prefs.unlockGirlIds.contains(girl.id);
    }

    public void UnlockGirl(GirlInfo girl) {
        if (girl == null || IsGirlUnlock(girl)) return;
        // Appended, so the list keeps unlock order and index 0 stays the first girl unlocked.
        AppDataMgr.GetSingleton().Prefs.unlockGirlIds.add(girl.id);
        AppDataMgr.Save();
    }

    public boolean isPhotoUnlock(String url) {
        return AppDataMgr.GetSingleton().Prefs.unlockPhotoUrls.contains(url);
    }

    public void UnlockPhoto(String url) {
        // A URL already present is not added again, so there is no duplicate and no extra Save.
        if (isPhotoUnlock(url)) return;
        AppDataMgr.GetSingleton().Prefs.unlockPhotoUrls.add(url);
        AppDataMgr.Save();
    }

    public boolean isPhotoSent(String url) {
        return AppDataMgr.GetSingleton().Prefs.girlPhotoHasSendUrls.contains(url);
    }

    // The girl unlocked first, or null while none is unlocked.
    public GirlInfo GetFirstUnlockGirl() {
        List<Integer> ids = AppDataMgr.GetSingleton().Prefs.unlockGirlIds;
        return ids.isEmpty() ? null : GetGirlInfoById(ids.get(0));
    }

    public String GetPushTitle() {
        // Needs an unlocked girl whose id is still in the list, since the result's name is read
        // directly.
        return GetFirstUnlockGirl().name;
    }

    public String GetPushContent(int stringResId) {
        return StringUtils.getString(stringResId);
    }
}
