/*
 * Shows a network error label from the fragment_not_net layout and passes taps on it to
 * clickListener.
 */
package com.brimetor.ecooter.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetor.ecooter.R;

import app.ui.base.BaseFragment;

public class NetErrorFragment extends BaseFragment {
    @BindView(R.id.mTVNetError)
    public TextView mTVNetError;

    public View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_not_net;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // clickListener is read once, when the view is created, so it must be set before then;
        // assigning it later does not reach the label.
        mTVNetError.setOnClickListener(getClickListener());

    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
