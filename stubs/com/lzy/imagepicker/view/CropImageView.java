// Stand-in for lzy ImagePicker's CropImageView (not served by Maven Central): only its crop shape
// names, which the app passes to ImagePicker.setStyle.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
