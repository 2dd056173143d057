/*
 * Builds a service list row that wraps an included station layout with its own binding, and hands
 * the row's service list model to that inner binding. setServiceList sets bit 0x1 of mDirtyFlags
 * and asks for a rebind, while invalidateAll sets bit 0x2 and also invalidates the inner binding.
 * executeBindings passes the model down when either bit is set and then runs the inner binding's
 * pending work, so both levels update in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.ServiceListModel;

public class ServiceListItemBindingImpl extends ServiceListItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // the station view layout is included at binding index 2 inside the view at index 1
    sIncludes.setIncludes(1, new String[]{"common_item_server_station_view"},
        new int[]{2}, new int[]{2131493032});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final LinearLayout contentLayout;

  @Nullable
  public final ServiceListBaseBinding stationView;

  // variables
  // bit 0x1: service list changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public ServiceListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root, 1 is the content layout and 2 is the inner binding built from
    // the included layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ServiceListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // stationView is dereferenced in invalidateAll(), hasPendingBindings() and executeBindings() without a check, so index 2 must always be
    // filled.
    this.stationView = (ServiceListBaseBinding) bindings[2];
    setContainedBinding(this.stationView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the inner binding too, so a full rebind of the row also redraws the station
    // view.
    stationView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if either this binding or the inner one has any.
    if (stationView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int variableId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setServiceList(@Nullable ServiceListModel ServiceList) {
    this.mServiceList = ServiceList;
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
        mDirtyFlags = 0;
    }
    ServiceListModel serviceList = mServiceList;
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs on a full rebind as well as on a new model, so the inner binding gets the current
        // model, null included.
        this.stationView.setServiceList(serviceList);
    }
    // Called even when no bit was set, so changes made straight to the inner binding are still
    // applied in this pass.
    executeBindingsOn(stationView);
  }
}
