/*
 * Binds a MileageRankingModel to a RelativeLayout row, turning its mileage, nickname and like
 * count into text. The constructors map a 10-slot view array, pass the typed views to
 * MileageRankingBaseBinding and keep three more, then call invalidateAll() to schedule the first
 * pass. setMileageRanking() stores the model and sets dirty bit 0. executeBindings() takes the
 * flags, reads the model, uses two bits that exist only in a local copy to choose the like-count
 * text, and writes four text views. rankView is written only when bit 1, the full-rebind bit, is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;

public class MileageRankingBinding2 extends MileageRankingBaseBinding {

    /**
     * The pre-designated include ids
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The pre-designated view ids
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values line up with mapBindings indices 5 to 9. Slots 0 to 4 are the root and the
        // views written in executeBindings().
        sViewsWithIds.put(2131297767, 5);
        sViewsWithIds.put(2131296511, 6);
        sViewsWithIds.put(2131297752, 7);
        sViewsWithIds.put(2131296955, 8);
        sViewsWithIds.put(2131296686, 9);
    }

    /**
     * Starts at -1, so all bits are dirty until invalidateAll() runs. Bits 2 and 3 are set only on the local
     * copy inside executeBindings() and are never stored here.
     */
    public long mDirtyFlags = -1L;
    /**
     * These three views are declared only in this class. mileageView and likeCountView are filled
     * from the model, and rankView from SpeedUnitUtil.getSpeedUnitText().
     */
    @NonNull
    public final NumberTypefaceTextView mileageView;
    @NonNull
    public final TextView rankView;
    @NonNull
    public final TextView likeCountView;

    public MileageRankingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots give indices 0 to 9, which matches the highest value, 9, in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Instantiates a new binding.
     *
     * @param bindingComponent
     * the binding component
     * @param root
     * the root
     * @param mapBindings the map bindings
     */
    public MileageRankingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] mapBindings) {
        // If the layout holds another widget type at any of these slots, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (com.common.framework.widget.CircleImageView) mapBindings[6], (android.widget.ImageButton) mapBindings[9], (android.widget.LinearLayout) mapBindings[8], (android.widget.RelativeLayout) mapBindings[0], (android.widget.TextView) mapBindings[7], (android.widget.TextView) mapBindings[1], (android.widget.TextView) mapBindings[5]);
        this.mileageView = (NumberTypefaceTextView) mapBindings[2];
        this.mileageView.setTag(null);
        this.rankView = (android.widget.TextView) mapBindings[3];
        this.rankView.setTag(null);
        this.likeCountView = (android.widget.TextView) mapBindings[4];
        this.likeCountView.setTag(null);
        // itemLayout and valueText are base-class fields. Their tags are cleared here in the same
        // way as the views this class owns.
        this.itemLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Runs last, so the scheduled pass finds every view field assigned.
        invalidateAll();
    }

    /* (non-Javadoc)
     * @see app.databinding.MileageRankingBaseBinding#setMileageRanking(MileageRankingModel mileageRanking)
     */
    @Override
    public void setMileageRanking(@Nullable MileageRankingModel mileageRanking) {
        // The field is assigned before bit 0 is raised under the lock, so a pass that sees the bit
        // also reads this model. Null is accepted.
        this.mileageRanking = mileageRanking;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        // Schedules a pass instead of binding now, so repeated sets can share one
        // executeBindings().
        super.requestRebind();
    }


    /* (non-Javadoc)
     * @see androidx.databinding.ViewDataBinding#executeBindings()
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a set during the pass raises
            // bit 0 again for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MileageRankingModel mileageRanking = this.mileageRanking;
        java.lang.String pmileageRankingNickName = null;
        java.lang.String pmileageRankingMileage = null;
        // Stays 0 when the model is null. 0 is not over the limit, so a null model shows "0" in
        // likeCountView.
        int pmileageRankingLikeCount = 0;
        boolean likeCountOverLimit = false;

        if ((dirtyFlags & 0x3L) != 0) {


                if (mileageRanking != null) {
                    // read mileageRanking.nickName
                    pmileageRankingNickName = mileageRanking.getNickName();
                    // read mileageRanking.likeCount
                    pmileageRankingLikeCount = mileageRanking.getLikeCount();
                    // read mileageRanking.mileage
                    pmileageRankingMileage = mileageRanking.getMileage();
                }


                // like counts above 1000 are shown as "999+"
                likeCountOverLimit = pmileageRankingLikeCount > 1000;
            // The branch is recorded only in the local dirtyFlags: 0x8 when the count is over the
            // limit, 0x4 otherwise. For example, 1500 > 1000 sets 0x8 and shows "999+", while 1000
            // is not > 1000, so it sets 0x4 and shows "1000".
            if((dirtyFlags & 0x3L) != 0) {
                if(likeCountOverLimit) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        java.lang.String likeCountText = null;

        // The decimal text is built only on the 0x4 branch. On the 0x8 branch likeCountText stays
        // null and the conditional below does not use it.
        if ((dirtyFlags & 0x4L) != 0) {
                // read (mileageRanking.likeCount) + ("")
                likeCountText = "" + pmileageRankingLikeCount;
        }
        java.lang.String likeCountDisplayText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                likeCountDisplayText = likeCountOverLimit ? "999+" : likeCountText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mileage and nickname are written exactly as read, and both are null when the model
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mileageView, pmileageRankingMileage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountView, likeCountDisplayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, pmileageRankingNickName);
        }
        // rankView takes no model data, so a pass with only bit 0 set skips it. For example, flags
        // 0x1 leave it unchanged, while flags 0x2 rewrite it.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankView, com.brimetor.ecooter.util.SpeedUnitUtil.getSpeedUnitText());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any stored bit is set, including the -1 starting value.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them, leaving only bit 1, which makes the
            // next pass rewrite all four views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldInflateFlag) {
        // With 0 local fields passed to the base constructor, no observable field changes can
        // arrive.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): mileageRanking
        flag 1 (0x2L): null
        flag 2 (0x4L): mileageRanking.likeCount <= 1000
        flag 3 (0x8L): mileageRanking.likeCount > 1000
    flag mapping end*/
}
