/*
 * Pairs an image view with a text view for a layout that binds no model variable; the constructor
 * sets up the base class and then stores both views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final TextView textView;
    
    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageView ,TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
