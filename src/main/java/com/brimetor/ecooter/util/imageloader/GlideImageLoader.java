/*
 * Lets the image picker library show local image files through Glide by implementing its
 * ImageLoader interface. Both display methods build the same request. They load the path as a
 * File, use one placeholder for both loading and error, and cache on disk with
 * DiskCacheStrategy.ALL. Glide.with(activity) ties each load to that activity's lifecycle.
 */
package com.brimetor.ecooter.util.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brimetor.ecooter.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
  @Override
  public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.bg_place_holder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.bg_place_holder);
    // path is read as a local file path, not a URL.
    Glide.with(activity).load(new File(path)).apply(options).into(imageView);
  }

  @Override
  public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.bg_place_holder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.bg_place_holder);
    Glide.with(activity).load(new File(path)).apply(options).into(imageView);
  }

  @Override
  public void clearMemoryCache() {
  }
}
