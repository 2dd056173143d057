/*
 * Shows a no-data label from the fragment_not_data layout and passes taps on it to clickListener.
 */
package com.brimetor.ecooter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brimetor.ecooter.R;

import app.ui.base.BaseFragment;

public class NoDataFragment extends BaseFragment {
    @BindView(R.id.mTVNoData)
    public TextView mTVNoData;

    public View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_not_data;
    }

    @Override
    public void initViews() {
        // Only injects dependencies through the fragment component; the label is wired up later,
        // in onViewCreated.
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener is read once here, so it must be assigned before the view is created; a
        // null value leaves the label with no handler.
        mTVNoData.setOnClickListener(getClickListener());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the base class's view unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
