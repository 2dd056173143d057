// Stand-in for lzy ImagePicker's ImageItem (com.lzy.widget:imagepicker, not served by Maven Central):
// one picked image, by file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
