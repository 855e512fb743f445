/*
 * SERVER_URL is read from a string resource when the class loads; IMG_ROOT_URL is built from it
 * once at that point, so later changes to SERVER_URL do not reach it.
 */
package tp.ai.server.model;

import com.blankj.utilcode.util.StringUtils;
import com.cyteren.ai.gp.R;

public class Constants {
    public static String SERVER_URL = StringUtils.getString(R.string.server_url);
    public static String IMG_ROOT_URL = SERVER_URL + "img/";
}
