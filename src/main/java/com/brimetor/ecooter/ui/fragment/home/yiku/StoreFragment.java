/*
 * Shows a service menu in which each entry opens another screen, and hides the service-phone row
 * when the app language is not Chinese. ButterKnife binds the title and phone views and routes the
 * listed ids to onClick, which chooses the action by view id; the title's left text also gets this
 * fragment as its listener directly. Most entries start a fixed activity. The self-test entry
 * opens MWebViewActivity with a built URL and a title.
 */
package com.brimetor.ecooter.ui.fragment.home.yiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.my.CarChangeNameActivity;
import com.brimetor.ecooter.ui.activity.my.CarLossReportActivity;
import com.brimetor.ecooter.ui.activity.service.FaqListActivity;
import com.brimetor.ecooter.ui.activity.service.RepairActivity;
import com.brimetor.ecooter.ui.activity.service.ServiceListActivity;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.util.LanguageUtil;
import com.brimetor.ecooter.util.PopupUtil;

import app.ui.base.BaseFragment;

import app.api.ApiUrl;

/**
 * @Description: 服务商店
 */
public class StoreFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title_store)
    public TitleView mTitleView;// 标题
    @BindView(R.id.v_service_phone)
    public View mVServicePhone;// 服务热线
    /**
     * Set in onViewCreated from getActivity(), so it is null before then.
     */
    public Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initViews() {
        // 注入
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before the language check below, which needs it as a context.
        activity = getActivity();
        initTitleViewListener();// 标题点击监听
        // Hidden for any non-Chinese language; for Chinese the row keeps the visibility set by the
        // layout.
        if(!LanguageUtil.isChinese(activity)){
            mVServicePhone.setVisibility(View.GONE);
        }
    }

    /**
     * 标题点击监听
     */
    public final void initTitleViewListener(){
        // Makes this fragment the left text's listener, so taps reach onClick through the tv_left
        // case.
        mTitleView.getTvLeft().setOnClickListener(this);
    }

    public String label = "";
    @Override
    @OnClick({R.id.tv_left,R.id.v_repair, R.id.v_service, R.id.v_test_self, R.id.v_online_customer_service, R.id.v_loss_report,R.id.v_car_rename})
    public void onClick(View view) {
        // Each case matches one id from the @OnClick list; an id with no case goes to default and
        // is ignored.
        switch (view.getId()){
            case R.id.tv_left:
                // Shows a popup anchored on the title view, with the setNetHint string as its
                // text.
                PopupUtil.showPopup(getActivity(),mTitleView,getActivity().getResources().getString(R.string.setNetHint));
                break;
            case R.id.v_loss_report:
                startCarLossReportActivity();
                break;
            case R.id.v_online_customer_service:
                startFaqListActivity();
                break;
            case R.id.v_service:
                startServiceListActivity();
                break;
            case R.id.v_repair:
                startRepairActivity();
                break;
            case R.id.v_car_rename:
                startCarChangeNameActivity();
                break;
            case R.id.v_test_self:
                // buildUrl turns the relative path into a full address. The title is passed as a
                // resource id and resolved to text in startWebView.
                startWebView(ApiUrl.buildUrl("mobile/test_self"), R.string.self_detection);
                break;
            default:
                break;
        }
    }

    /**
     * 改名卡跳转
     */
    public final void startCarChangeNameActivity() {
        startActivity(new Intent(getActivity(), CarChangeNameActivity.class));
    }

    /**
     * 挂失/解挂跳转
     */
    public final void startCarLossReportActivity() {
        startActivity(new Intent(getActivity(), CarLossReportActivity.class));
    }

    /**
     * 常见问题跳转
     */
    public final void startFaqListActivity() {
        startActivity(new Intent(getActivity(), FaqListActivity.class));
    }

    /**
     * 维修跳转
     */
    public final void startRepairActivity() {
        startActivity(new Intent(getActivity(), RepairActivity.class));
    }

    /**
     * 服务项目跳转
     */
    public final void startServiceListActivity(){
        startActivity(new Intent(getActivity(), ServiceListActivity.class));
    }

    /**
     * 打开网页
    */
    public final void startWebView(String url, int titleId) {
        // Both extras are Strings, under the keys "url" and "title". getString resolves the title
        // id here, so an invalid id throws before the activity starts.
        Intent intent = new Intent(getActivity(), MWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(titleId));
        startActivity(intent);
    }

    /**
     * This override and the two below only call super and add no behavior of their own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
