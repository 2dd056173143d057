// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served by Maven Central): the shared
// settings of the picker screens. Letter names as the app calls them: M selectLimit, I showCamera,
// C crop, O multiMode, L saveRectangle, F focusWidth, E focusHeight, J outPutX, K outPutY.
// Cropping and the camera are not offered by the stand-in screens.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private int selectLimit = 9;
    private boolean multiMode = true;

    public static ImagePicker getInstance() { return INSTANCE; }

    public ImageLoader getImageLoader() { return imageLoader; }
    public void setImageLoader(ImageLoader loader) { imageLoader = loader; }
    public int getSelectLimit() { return multiMode ? selectLimit : 1; }

    public void M(int limit) { selectLimit = limit; }
    public void O(boolean multi) { multiMode = multi; }
    public void I(boolean showCamera) { }
    public void C(boolean crop) { }
    public void L(boolean saveRectangle) { }
    public void F(int focusWidth) { }
    public void E(int focusHeight) { }
    public void J(int outPutX) { }
    public void K(int outPutY) { }
    public void setStyle(CropImageView.Style style) { }
}
