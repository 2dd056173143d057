/*
 * Reads the rider id from the launching intent, shows a loading state and asks MyInfoPresenter for
 * that rider's profile. The result comes back through onGetInfoSuccess, which caches it and fills
 * the data-bound layout, the head image, the medals and the like state. Like taps go through
 * LikePresenter. Its onMarkSuccess callback adjusts the cached count and state locally and redraws
 * through onGetInfoSuccess instead of reloading the profile. Both presenters are attached in
 * injectDependencies and released in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.UserInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.IMarkView;
import com.brimetor.ecooter.ui.view.my.IMyInfoView;
import com.brimetor.ecooter.util.ResourceIdMapper;
import com.common.framework.widget.CircleImageView;

import javax.inject.Inject;

import app.databinding.UserProfileBinding;
import app.presenter2.LikePresenter;
import app.presenter2.MyInfoPresenter;
import image.ImageLoader2;

/**
 * Another rider's public profile (opened from rankings, likes and nearby cars with USER_ID_KEY):
 * head, level, mileage, medals and likes. Tapping the like count likes the rider, or takes the
 * like back; tapping a medal opens the rider's medal list.
 */
public class VisitorUserInfoActivity extends BaseActivity implements IMyInfoView, IMarkView {
    /** Like type of a rider's profile; the medal page likes riders with the same type. */
    public static final int LIKE_TYPE_RIDER = 3;

    public CircleImageView mCIvHead;
    public ImageView mIvMileageMedal;
    public ImageView mIvBatteryMedal;
    public TextView mTvMark;

    @Inject
    public MyInfoPresenter myInfoPresenter;
    @Inject
    public LikePresenter likePresenter;

    public UserProfileBinding binding;
    public String userId;
    public UserInfoModel userInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_visitor_userinfo;
    }

    @Override
    public boolean useCustomLayout(int layoutResId) {
        // Inflates through data binding so that setUserInfo can fill the layout; returning true
        // reports that the content view has already been set here.
        binding = DataBindingUtil.setContentView(this, layoutResId);
        return true;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        myInfoPresenter.attachView(this);
        likePresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("USER_ID_KEY");
        // The activity itself is the click listener for the like text and both medals; the
        // handling is in onClick.
        mTvMark.setOnClickListener(this);
        mIvMileageMedal.setOnClickListener(this);
        mIvBatteryMedal.setOnClickListener(this);
        showLoading("");
        myInfoPresenter.loadUserLevel(userId);
    }

    @Override
    public void onClick(View v) {
        // super runs first so that clicks the base activity handles keep working before the checks
        // below.
        super.onClick(v);
        // Both branches need a loaded profile, so taps made before onGetInfoSuccess has run do
        // nothing.
        if (v == mTvMark && userInfo != null) {
            // likeStauts 1 means this user already likes the rider: a tap takes the like back (2).
            likePresenter.likeCar(userId, LIKE_TYPE_RIDER, userInfo.getLikeStauts() == 1 ? 2 : 1);
        } else if ((v == mIvMileageMedal || v == mIvBatteryMedal) && userInfo != null) {
            // The rider's medals, where the visitor can like the rider too.
            startActivity(new Intent(this, MedalActivity.class).putExtra("FROM_CODE_KEY", true)
                    .putExtra("FROM_USER_ID_KEY", userId).putExtra("FROM_USER_NICK_NAME_KEY", userInfo.getNickname()));
        }
    }

    @Override
    public void onGetInfoSuccess(UserInfoModel info) {
        if (info == null) {
            return;
        }
        // Cached so that later taps and onMarkSuccess work on the last loaded profile.
        userInfo = info;
        binding.setUserInfo(info);
        ImageLoader2.load(this, info.getUserHeadImgUrl(), mCIvHead);
        showMedal(mIvMileageMedal, info.getMileageMedalCode());
        showMedal(mIvBatteryMedal, info.getBatteryMedalCode());
        // The selected state of the like text mirrors likeStauts 1, so the like text can show the
        // liked state.
        mTvMark.setSelected(info.getLikeStauts() == 1);
    }

    public final void showMedal(ImageView view, String medalCode) {
        // A null or empty code hides the medal; any other code is mapped to a drawable resource
        // through ResourceIdMapper.
        view.setVisibility(TextUtils.isEmpty(medalCode) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(medalCode)) {
            view.setImageResource(ResourceIdMapper.getTypeNameRes(medalCode));
        }
    }

    @Override
    public void onGetInfoFail(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void onMarkSuccess(int type, int choose) {
        if (userInfo == null) {
            return;
        }
        // Example: the cached status is 2 with 5 likes and choose is 1, so liked differs from the
        // cached state and the count becomes 6, with the status set to 1. The same choice arriving
        // again leaves the count alone, and Math.max stops an unlike from taking it below 0.
        boolean liked = choose == 1;
        if (liked != (userInfo.getLikeStauts() == 1)) {
            userInfo.setLikeCount(Math.max(0, userInfo.getLikeCount() + (liked ? 1 : -1)));
        }
        userInfo.setLikeStauts(liked ? 1 : 2);
        // Redraws from the updated cache, including the selected state, without another request.
        onGetInfoSuccess(userInfo);
    }

    @Override
    public void onMarkFail(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views attached in injectDependencies once the activity is gone.
        myInfoPresenter.detachView();
        likePresenter.detachView();
    }
}
