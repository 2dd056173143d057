/*
 * Binds the music-plan layout. It maps 21 view slots, passes twenty of them to
 * MusicPlanBaseBinding2 and keeps slot 0 as the RelativeLayout root. setMusicPlan stores the model
 * and marks bit 0x1; invalidateAll marks bit 0x2. executeBindings takes and clears those bits
 * under the lock. If either bit was set, it reads six file names from the model and writes them
 * into the six name TextViews.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;

public class MusicPlanBinding2 extends MusicPlanBaseBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only slots 7 to 20 are found by view id; slots 1 to 6 are not listed, so mapBindings
        // fills them from the views' binding tags, and the constructor clears those six tags.
        viewsWithIds.put(R.id.title_view, 7);
        viewsWithIds.put(R.id.power_on_item, 8);
        viewsWithIds.put(R.id.power_on_name, 9);
        viewsWithIds.put(R.id.power_off_item, 10);
        viewsWithIds.put(R.id.power_off_name, 11);
        viewsWithIds.put(R.id.boot_up_item, 12);
        viewsWithIds.put(R.id.boot_up_name, 13);
        viewsWithIds.put(R.id.run_item, 14);
        viewsWithIds.put(R.id.run_name, 15);
        viewsWithIds.put(R.id.temple_item, 16);
        viewsWithIds.put(R.id.temple_name, 17);
        viewsWithIds.put(R.id.alarm_item, 18);
        viewsWithIds.put(R.id.alarm_name, 19);
        viewsWithIds.put(R.id.action, 20);
    }
    // views
    @NonNull
    public final RelativeLayout root;
    // dirty flags
    public long dirtyFlags = -1L;

    public MusicPlanBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // 21 is one past the highest slot, 20, that the other constructor reads.
        this(component, root, mapBindings(component, root, 21, includes, viewsWithIds));
    }

    public MusicPlanBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (android.widget.Button) bindings[20],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[17],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.RelativeLayout) bindings[18],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[4],
                (com.brimetor.ecooter.ui.widget.common.TitleView) bindings[7]);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        // These six TextViews are the ones executeBindings writes; their tags only served
        // mapBindings in locating them and are cleared here.
        this.alarmNameText.setTag(null);
        this.bootUpNameText.setTag(null);
        this.powerOffNameText.setTag(null);
        this.powerOnNameText.setTag(null);
        this.runNameText.setTag(null);
        this.templeNameText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirtyFlags with 0x2 and schedules the first pass, so the
        // name texts are written even if setMusicPlan is never called; with no model they are set
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observable fields.
        return false;
    }

    @Override
    public void setMusicPlan(@Nullable MusicPlanModel musicPlan) {
            this.musicPlan = musicPlan;
        synchronized(this) {
            // Uses OR rather than assignment, so a pending 0x2 from invalidateAll is kept
            // alongside 0x1.
            dirtyFlags |= 0x1L;
        }
        // Listeners of property id 4 are notified now; the TextViews change only later, in
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so bits a setter adds after this point
            // stay in the field and drive the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so all six getters below are called on the same
        // object even if setMusicPlan runs meanwhile.
        com.brimetor.ecooter.model.datamodel.MusicPlanModel musicPlan = this.musicPlan;
        java.lang.String musicPlanPowerOffFileName = null;
        java.lang.String musicPlanBootUpFileName = null;
        java.lang.String musicPlanPowerOnFileName = null;
        java.lang.String musicPlanAlarmFileName = null;
        java.lang.String musicPlanTempleFileName = null;
        java.lang.String musicPlanRunFileName = null;

        // Mask 0x3 covers both the model bit 0x1 and the invalidate-all bit 0x2; with neither set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all six strings null, which empties the six TextViews.
                if (musicPlan != null) {
                    // read musicPlan.getPowerOffFileName()
                    musicPlanPowerOffFileName = musicPlan.getPowerOffFileName();
                    // read musicPlan.getBootUpFileName()
                    musicPlanBootUpFileName = musicPlan.getBootUpFileName();
                    // read musicPlan.getPowerOnFileName()
                    musicPlanPowerOnFileName = musicPlan.getPowerOnFileName();
                    // read musicPlan.getAlarmFileName()
                    musicPlanAlarmFileName = musicPlan.getAlarmFileName();
                    // read musicPlan.getTempleFileName()
                    musicPlanTempleFileName = musicPlan.getTempleFileName();
                    // read musicPlan.getRunFileName()
                    musicPlanRunFileName = musicPlan.getRunFileName();
                }
        }
        // Same mask as above, so the texts are written exactly when they were read, and all
        // getters run before any view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmNameText, musicPlanAlarmFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bootUpNameText, musicPlanBootUpFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.powerOffNameText, musicPlanPowerOffFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.powerOnNameText, musicPlanPowerOnFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runNameText, musicPlanRunFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templeNameText, musicPlanTempleFileName);
        }
    }
}
