/*
 * Holds an avatar ImageView and a label TextView as final references for a layout with no bindable
 * variables. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores both views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView avatarImage;
  @NonNull
  public final android.widget.TextView label;

  public ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatarImage, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.label = label;
  }
}
