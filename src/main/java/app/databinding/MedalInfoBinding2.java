/*
 * Gives callers typed, final references to a LinearLayout and two TextViews plus one bindable
 * MedalInfoViewModel slot, and writes nothing itself. A subclass supplies the views through the
 * constructor and implements setMedalInfo, which must accept null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.MedalInfoViewModel;

public abstract class MedalInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView medalNameText;

  @NonNull
  public final TextView medalDescText;

  /**
   * Never read or written in this class, so it stays null until other code assigns it.
   */
  @Bindable
  public MedalInfoViewModel mMedalInfo;

  public MedalInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView medalNameText, TextView medalDescText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.medalNameText = medalNameText;
    this.medalDescText = medalDescText;
  }

  public abstract void setMedalInfo(@Nullable MedalInfoViewModel medalInfo);
}
