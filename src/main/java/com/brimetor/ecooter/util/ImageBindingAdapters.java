package com.brimetor.ecooter.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading used by the data-binding classes. */
public class ImageBindingAdapters {

    /** Shows a video's cover picture (by URL) in the view. */
    public static void loadImageVideoUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
