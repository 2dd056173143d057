/*
 * Shows a small medal-detail dialog built from a MedalInfoViewModel passed in the arguments.
 * onCreateView takes the base-inflated view, attaches data binding, reads the model from the
 * arguments and then styles the views. The icon is chosen from the medal code, and type code "2"
 * switches the header, button and type label to red. Both the close view and the OK button dismiss
 * the dialog, and touches outside it are ignored.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.MedalInfoBinding3;
import app.di.BaseDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MedalInfoViewModel;
import com.brimetor.ecooter.util.ResourceIdMapper;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;

public class MedalInfoDialogFragment extends BaseDialogFragment {
    public Activity activity;
    public MedalInfoBinding3 binding;

    public MedalInfoViewModel medalInfoViewModel;

    @BindView(R.id.v_colse)
    public View mVColse;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.v_top)
    public View mVTop;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;
    @BindView(R.id.tv_type_name)
    public TextView mTvTypeName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medal_info;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isFullWidth() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // bindMedalInfo reads activity, binding and the bound view fields, so all of them must be
        // set before it runs here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        binding = DataBindingUtil.bind(view);
        loadArguments();
        bindMedalInfo();

        return view;
    }

    public final void loadArguments() {
        if (getArguments() != null) {
            // The caller must store a Serializable MedalInfoViewModel under this exact key; a
            // missing key leaves the model null, and another type throws ClassCastException.
            medalInfoViewModel = (MedalInfoViewModel) getArguments().getSerializable("medalInfoViewModel_key");
        }
    }

    public final void bindMedalInfo() {
        // With no model or no inner medal model, nothing is bound and the layout stays as
        // inflated.
        if (medalInfoViewModel == null || medalInfoViewModel.getMedalInfoModel() == null)
            return;

        binding.setMedalInfo(medalInfoViewModel);
        // ResourceIdMapper maps the medal code to a drawable resource, which becomes the icon's
        // background.
        mIvIcon.setBackgroundResource(ResourceIdMapper.getTypeNameRes(medalInfoViewModel.getMedalInfoModel().getMedalCode()));
        // The literal is compared on the left, so a null type code simply skips the red styling;
        // every code other than "2" keeps the layout's own colors.
        if ("2".equals(medalInfoViewModel.getMedalInfoModel().getTypeCode())) {
            mVTop.setBackgroundColor(ContextCompat.getColor(activity, R.color.v2_color_red03));
            mBtnOk.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_btn_red_corners));
            mBtnOk.setTextColor(ContextCompat.getColor(activity, R.color.v2_color_red03));
            mTvTypeName.setTextColor(ContextCompat.getColor(activity, R.color.v2_color_red03));
        }
    }

    /**
     * Accepts BluetoothEvent and deliberately does nothing with it.
     */
    @Subscribe
    public void onDefaultEvent(BluetoothEvent event) {
    }

    @OnClick({R.id.v_colse, R.id.btn_ok})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both ids fall through to the same dismiss.
            case R.id.v_colse:
            case R.id.btn_ok:
                dismiss();
                break;
        }
    }
}
