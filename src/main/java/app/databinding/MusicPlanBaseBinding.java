/*
 * Exposes seven views of a music plan row, including a SwipeMenuLayout, play and delete buttons, a
 * cover image and a name text. It also declares a bindable musicPlan, which the concrete binding
 * reads to fill the name text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.datamodel.MusicPlanModel;

public abstract class MusicPlanBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout actionLayout;
  @NonNull
  public final android.widget.Button deleteButton;
  @NonNull
  public final android.widget.ImageView coverImage;
  @NonNull
  public final android.widget.RelativeLayout itemLayout;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.Button playButton;
  @NonNull
  public final com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout swipeLayout;
  // variables
  @Bindable
  public MusicPlanModel musicPlan;

  /**
   * Parameters arrive in a different order from the field declarations; each one is stored once
   * and never reassigned.
   */
  public MusicPlanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button playButton, android.widget.Button deleteButton, android.widget.RelativeLayout itemLayout, android.widget.ImageView coverImage, android.widget.TextView nameText, android.widget.LinearLayout actionLayout, com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.deleteButton = deleteButton;
    this.itemLayout = itemLayout;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.actionLayout = actionLayout;
    this.swipeLayout = swipeLayout;
  }
}
