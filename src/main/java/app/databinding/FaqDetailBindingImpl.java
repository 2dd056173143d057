/*
 * Fills the FAQ detail screen from a FaqInfoModel: the cover image is loaded from the model's
 * image url and the title, content and time texts are set from its strings. setFaqInfo, or
 * setVariable with id 4, stores the model, sets bit 0x1 of mDirtyFlags and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings swaps the flags out under the lock and
 * rewrites all four views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.util.ImageBindingAdapters;

public class FaqDetailBindingImpl extends FaqDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps ten view ids to indexes 5 to 14, the views that executeBindings() does not write.
    sViewsWithIds.put(2131297974, 5);
    sViewsWithIds.put(2131296986, 6);
    sViewsWithIds.put(2131297361, 7);
    sViewsWithIds.put(2131297467, 8);
    sViewsWithIds.put(2131296841, 9);
    sViewsWithIds.put(2131297347, 10);
    sViewsWithIds.put(2131296687, 11);
    sViewsWithIds.put(2131297889, 12);
    sViewsWithIds.put(2131297411, 13);
    sViewsWithIds.put(2131296685, 14);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  // variables
  // bit 0x1: FAQ info changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public FaqDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: index 0 is the root, 1 to 4 are the cover image and the three texts that
    // executeBindings writes, and 5 to 14 are the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FaqDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slots are not in field order, for example the play button is slot 14 and the cover image
    // slot 1, so each cast must match the slot that mapBindings fills.
    super(bindingComponent, root, 0, (ImageButton) bindings[14], (ImageButton) bindings[11], (ImageView) bindings[1], (ImageButton) bindings[9], (LinearLayout) bindings[6], (RelativeLayout) bindings[10], (RelativeLayout) bindings[7], (SeekBar) bindings[13], (SurfaceView) bindings[8], (TextView) bindings[4], (NumberTypefaceTextView) bindings[12], (NumberTypefaceTextView) bindings[2], (TextView) bindings[3], (TitleView) bindings[5]
        );
    // Tags are cleared only on the root and the four views that executeBindings() writes to.
    this.coverImage.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentText.setTag(null);
    this.timeText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Starts a full rebind so the screen is filled once even before setFaqInfo is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed, so a pending 0x1 is overwritten, but executeBindings tests both bits
        // together and still writes the model.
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
    // Only id 4 is handled, and other ids return false so the caller can tell the variable belongs
    // elsewhere.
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
        // Copying and zeroing the flags in one locked step means a setFaqInfo during the pass
        // raises a fresh bit and schedules another rebind.
        mDirtyFlags = 0;
    }
    java.lang.String videoImgUrl = null;
    java.lang.String videoTime = null;
    java.lang.String videoTitle = null;
    java.lang.String videoContent = null;
    FaqInfoModel faqInfo = mFaqInfo;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null model leaves all four values null, so the image loader gets a null url and the
        // three texts are set to null.
        if (faqInfo != null) {
            // read faqInfo.videoTime
            videoTime = faqInfo.getVideoTime();
            // read faqInfo.videoTitle
            videoTitle = faqInfo.getVideoTitle();
            // read faqInfo.videoContent
            videoContent = faqInfo.getVideoContent();
            // read faqInfo.videoImgUrl
            videoImgUrl = faqInfo.getVideoImgUrl();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        ImageBindingAdapters.loadImageVideoUrl(this.coverImage, videoImgUrl);
        TextViewBindingAdapter.setText(this.contentText, videoContent);
        TextViewBindingAdapter.setText(this.timeText, videoTime);
        TextViewBindingAdapter.setText(this.titleText, videoTitle);
    }
  }
}
