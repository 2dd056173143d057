/*
 * Declares an FAQ list row with a root layout, a cover image and a content layout, plus the FAQ
 * model it shows. The constructor hands the component, root and field count to ViewDataBinding and
 * stores the views, and setFaqInfo is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.FaqInfoModel;

public abstract class FaqItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @Bindable
  public FaqInfoModel mFaqInfo;

  public FaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView coverImage, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
  }

  public abstract void setFaqInfo(@Nullable FaqInfoModel faqInfo);
}
