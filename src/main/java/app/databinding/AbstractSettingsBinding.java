/*
 * Holds the views of a sharing layout as final fields, set once by the constructor from views that
 * a subclass has already located. It adds no binding logic, so a concrete subclass must supply
 * executeBindings and the other abstract ViewDataBinding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.common.framework.widget.SlipButton;

/**
 * Base for the car share layout: the user to share with, one switch per permission and the share
 * button. It has no variable; the screen reads and writes the views itself.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {
  /**
   * NonNull is only an annotation here: the constructor does no check, so a null argument is
   * stored as given.
   */
  @NonNull
  public final Button shareButton;
  @NonNull
  public final EditText shareUserEdit;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final SlipButton bluetoothPermissionSwitch;
  @NonNull
  public final SlipButton gpsPermissionSwitch;
  @NonNull
  public final SlipButton xcPermissionSwitch;
  @NonNull
  public final TextView bluetoothPermissionText;
  @NonNull
  public final TextView gpsPermissionText;
  @NonNull
  public final TextView shareUserText;
  @NonNull
  public final TextView xcPermissionText;
  @NonNull
  public final TitleView titleView;

  /**
   * Views are stored in the order passed, so a subclass must keep this parameter order. The three
   * SlipButtons and the four TextViews share a type each, and a swapped pair would still compile.
   */
  public AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button shareButton, EditText shareUserEdit, LinearLayout contentLayout,
      SlipButton bluetoothPermissionSwitch, SlipButton gpsPermissionSwitch, SlipButton xcPermissionSwitch,
      TextView bluetoothPermissionText, TextView gpsPermissionText, TextView shareUserText,
      TextView xcPermissionText, TitleView titleView) {
    // The super call must come first; it hands the component, root view and local field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.shareUserEdit = shareUserEdit;
    this.contentLayout = contentLayout;
    this.bluetoothPermissionSwitch = bluetoothPermissionSwitch;
    this.gpsPermissionSwitch = gpsPermissionSwitch;
    this.xcPermissionSwitch = xcPermissionSwitch;
    this.bluetoothPermissionText = bluetoothPermissionText;
    this.gpsPermissionText = gpsPermissionText;
    this.shareUserText = shareUserText;
    this.xcPermissionText = xcPermissionText;
    this.titleView = titleView;
  }
}
