/*
 * Profile of one chat character, with image names and image URL lists; GetInfoImageUrl builds an
 * image URL from an image type and the stored name.
 */
package tp.ai.server.model;

import java.util.ArrayList;
import java.util.List;

public class GirlInfo {
    public enum GirlImgType { avatar, bg, normal }

    public int id;
    public String name;
    public String hello;
    public String avatar;
    public String bg;
    public String normal;
    public List<String> mainImgs = new ArrayList<>();
    public List<String> hotImgs = new ArrayList<>();
    public List<String> mainImgUrls = new ArrayList<>();
    public List<String> hotImgUrls = new ArrayList<>();

    public String GetInfoImageUrl(GirlImgType type, boolean baseMain) {
        if (baseMain) {
            // baseMain ignores type and returns the first main image URL; an empty list throws
            // IndexOutOfBoundsException.
            return mainImgUrls.get(0);
        }
        String img = type == GirlImgType.avatar ? avatar : type == GirlImgType.bg ? bg : normal;
        // e.g. type bg with bg set to "x" gives IMG_ROOT_URL + "bg/x.png".
        return Constants.IMG_ROOT_URL + type.name() + "/" + img + ".png";
    }
}
