/*
 * Holds a PtrFrameLayout and a ScrollView as final references, with no bindable variables. The
 * constructor takes the refresh layout first, forwards its first three arguments to
 * ViewDataBinding and stores both views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshScrollBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ScrollView contentScroll;
  @NonNull
  public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;

  public RefreshScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, in.srain.cube.views.ptr.PtrFrameLayout refreshLayout, android.widget.ScrollView contentScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.contentScroll = contentScroll;
  }
}
