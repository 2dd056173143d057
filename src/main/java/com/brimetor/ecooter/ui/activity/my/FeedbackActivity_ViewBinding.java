/*
 * Binds the FeedbackActivity form views. The constructor looks up each required view by id, checks
 * its type and assigns it to the activity, and unbind() nulls them again before the base binding
 * is released.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so layout and field
    // types must stay in step.
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.mTvImageInfo = Utils.findRequiredViewAsType(source, R.id.tv_image_info, "field 'mTvImageInfo'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind() throw here rather than
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtTitle = null;
    target.mEdtContent = null;
    target.mRecyclerViewImage = null;
    target.mTvImageInfo = null;
    target.mTvTypeName = null;

    super.unbind();
  }
}
