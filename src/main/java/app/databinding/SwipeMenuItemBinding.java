/*
 * Gives callers typed, final references to the views of a swipe-menu row: its content row, icon,
 * title, a delete button and the imported SwipeMenuLayout. It has no bindable variable and writes
 * nothing. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the five views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public abstract class SwipeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentRow;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final SwipeMenuLayout swipeMenu;

  /**
   * There is no null check, and the argument order alone decides which view lands in each field.
   */
  public SwipeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentRow, ImageView itemIcon, TextView itemTitle, Button deleteButton,
      SwipeMenuLayout swipeMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRow = contentRow;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.deleteButton = deleteButton;
    this.swipeMenu = swipeMenu;
  }
}
