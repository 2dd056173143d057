package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/** Loads pictures by URL through Glide. */
public class ImageLoader2 {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Shows resId while loading and when the load fails. */
    public static void load(Context context, String url, ImageView view, int resId) {
        Glide.with(context).load(url).placeholder(resId).error(resId).into(view);
    }

    public static void load(Context context, String url, Target<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    public static void clear(Context context, ImageView view) {
        Glide.with(context).clear(view);
    }
}
