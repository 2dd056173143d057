/*
 * Maps three tagged slots: root, logo image and mileage text. setModel stores a LocationLogoModel
 * and sets bit 0x1. executeBindings then clears the flags under the lock, loads the logo picture
 * from the model's image string and writes the mileage followed by a unit text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimetor.ecooter.model.LocationLogoModel;
import com.brimetor.ecooter.util.ImageBindingAdapters;
import com.brimetor.ecooter.util.SpeedUnitUtil;

import databinding.LocationLogoItemBinding;

/**
 * Fills one location logo cell: the logo picture and the mileage that unlocks it. Bit 0x1 marks a
 * new model and bit 0x2 a full rebind.
 */
public class AdapterLogoListItemBinding extends LocationLogoItemBinding {
  // views
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final TextView mileageText;

  /**
   * Every bit is set at first, so the binding is pending until the constructor's invalidateAll
   * sets just 0x2.
   */
  public long mDirtyFlags = -1L;

  public AdapterLogoListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: index 0 is the root, 1 the image and 2 the mileage text, all located by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  public AdapterLogoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.logoImage = (ImageView) bindings[1];
    this.logoImage.setTag(null);
    this.mileageText = (TextView) bindings[2];
    this.mileageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full rebind covers the model bit too, so the flags are replaced, not ORed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setModel(@Nullable LocationLogoModel model) {
    // Set before the dirty bit, so the pass that follows sees the new model.
    this.mModel = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Either bit, 0x1 or 0x2, refreshes both views; flags of 0 leave them as they are.
    if ((dirtyFlags & 0x3L) == 0) return;
    LocationLogoModel model = mModel;
    // A null model gives a null image and a null mileage.
    String img = model == null ? null : model.getImg();
    String mileage = model == null ? null : model.getMileage();
    ImageBindingAdapters.loadImageVideoUrl(this.logoImage, img);
    // A null mileage stays null, so the unit is not shown on its own. For example, "500" becomes
    // "500" followed by the unit text.
    TextViewBindingAdapter.setText(this.mileageText, mileage == null ? null : mileage + SpeedUnitUtil.getSpeedUnitText());
  }
}
