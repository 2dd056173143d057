/*
 * Declares the views of a driving history row, including a swipe menu with a delete button, and
 * the history model shown in it. Subclasses supply setModel and fill the texts. The two static
 * helpers attach a binding to a view that is already inflated: bind uses the library's default
 * binding component and bindWith lets the caller pass one.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public abstract class DrivingHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SwipeMenuLayout swipeMenu;

  @NonNull
  public final NumberTypefaceTextView distanceText;

  /**
   * Set by the subclass's setModel and read at each binding pass; it may be null.
   */
  @Bindable
  public DrivingHistoryListModel mModel;

  public DrivingHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView powerText, Button deleteButton,
      RelativeLayout contentLayout, SwipeMenuLayout swipeMenu,
      NumberTypefaceTextView distanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.powerText = powerText;
    this.deleteButton = deleteButton;
    this.contentLayout = contentLayout;
    this.swipeMenu = swipeMenu;
    this.distanceText = distanceText;
  }

  public abstract void setModel(@Nullable DrivingHistoryListModel model);

  /**
   * Binds an existing view using the component returned by DataBindingUtil.getDefaultComponent().
   */
  public static DrivingHistoryItemBinding bind(@NonNull View view) {
    return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrivingHistoryItemBinding bindWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Passes the row's layout id so the binding library builds this layout's binding for the given
    // view, and the result is cast to this type.
    return (DrivingHistoryItemBinding)ViewDataBinding.bind(_bindingComponent, view, 2131492995);
  }
}
