/*
 * Turns image names into full PNG URLs under Constants.IMG_ROOT_URL, skipping empty names and
 * keeping input order.
 */
package app.image;

import java.util.ArrayList;
import java.util.List;

import tp.ai.server.model.Constants;
import tp.ai.utils.StringHelper;

public abstract class ImageUrlBuilder {
    private static void addImageUrl(String type, ArrayList<String> list, String item) {
        // Example: type "icons/" and item "cat" give IMG_ROOT_URL + "icons/cat.png"; no separator
        // is added, so the prefix must carry any slash.
        if (!StringHelper.isEmpty(item))
            list.add(Constants.IMG_ROOT_URL + type + item + ".png");
    }

    public static List<String> buildImageUrls(String prefix, List<String> images) {
        ArrayList<String> list = new ArrayList<>();
        images.forEach(img -> ImageUrlBuilder.addImageUrl(prefix, list, img));
        return list;
    }
}
