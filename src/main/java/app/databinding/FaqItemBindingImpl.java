/*
 * Fills an FAQ list row from a FaqInfoModel, loading the cover image from its url and setting the
 * time, title and content texts. setFaqInfo, or setVariable with id 4, stores the model, sets bit
 * 0x1 of mDirtyFlags and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock and writes all four views when either bit is set. The
 * content layout and the base class's cover image are only located by id and never written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.util.ImageBindingAdapters;

public class FaqItemBindingImpl extends FaqItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These two ids map to slots 5 and 6, the content layout and the base cover image, which no
    // binding expression writes.
    sViewsWithIds.put(2131297244, 5);
    sViewsWithIds.put(2131296795, 6);
  }

  // views
  @NonNull
  public final ImageView coverImage2;

  @NonNull
  public final NumberTypefaceTextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  // variables
  // bit 0x1: FAQ info changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public FaqItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the root, 1 to 4 are the image and texts written by executeBindings, and 5
    // and 6 are the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FaqItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 6 becomes the inherited coverImage, while the image loaded in executeBindings() goes to coverImage2
    // at index 1.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[6], (RelativeLayout) bindings[5]
        );
    this.rootLayout.setTag(null);
    this.coverImage2 = (ImageView) bindings[1];
    this.coverImage2.setTag(null);
    this.timeText = (NumberTypefaceTextView) bindings[2];
    this.timeText.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    this.contentText = (TextView) bindings[4];
    this.contentText.setTag(null);
    setRootTag(root);
    // The full-rebind bit makes the first executeBindings() pass run even before setFaqInfo is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 can overwrite 0x1, which does no harm because both bits lead to the same
        // full write.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 4 is handled, and any other id returns false.
    if (4 == variableId) {
        setFaqInfo((FaqInfoModel) variable);
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int variableId, Object variable, int Res) {
    return false;
  }

  @Override
  public void setFaqInfo(@Nullable FaqInfoModel FaqInfo) {
    this.mFaqInfo = FaqInfo;
    synchronized(this) {
        // ORed in so a pending full-rebind bit is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Zeroed in the same locked block, so a model set during the pass raises a new bit and
        // triggers another rebind instead of being lost.
        mDirtyFlags = 0;
    }
    java.lang.String faqInfoVideoTime = null;
    java.lang.String faqInfoVideoTitle = null;
    FaqInfoModel faqInfo = mFaqInfo;
    java.lang.String faqInfoVideoContent = null;
    java.lang.String faqInfoVideoImgUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // When the model is null the url and the texts stay null and are still passed to the image
        // loader and the text views below.
        if (faqInfo != null) {
            // read faqInfo.videoTime
            faqInfoVideoTime = faqInfo.getVideoTime();
            // read faqInfo.videoImgUrl
            faqInfoVideoImgUrl = faqInfo.getVideoImgUrl();
            // read faqInfo.videoTitle
            faqInfoVideoTitle = faqInfo.getVideoTitle();
            // read faqInfo.videoContent
            faqInfoVideoContent = faqInfo.getVideoContent();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        ImageBindingAdapters.loadImageVideoUrl(this.coverImage2, faqInfoVideoImgUrl);
        TextViewBindingAdapter.setText(this.timeText, faqInfoVideoTime);
        TextViewBindingAdapter.setText(this.titleText, faqInfoVideoTitle);
        TextViewBindingAdapter.setText(this.contentText, faqInfoVideoContent);
    }
  }
}
