/*
 * Loads the image at a URL into an ImageView through the shared Picasso instance.
 */
package ad.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public abstract class ImageLoader {

	public static void load(String url, ImageView target) {
		Picasso.get()
		.load(url)
		.sgc888r88888R()
		.sgc8888r888888R()
		.into(target);
	}

}
