/*
 * Shows the service menu screen and opens a destination for each menu entry. onViewCreated caches
 * the host activity, routes the title bar's left text to this class's onClick, and hides the
 * service phone row unless LanguageUtil reports Chinese. Taps on the menu ids are dispatched by
 * view id in onClick to small methods that each start one activity. The self-test entry opens a
 * web view with a URL and a title.
 */
package com.brimetor.ecooter.ui.fragment.home;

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

public class ServiceInfoFragment extends BaseFragment implements
        View.OnClickListener {
    @BindView(R.id.titleView)
    public TitleView mTitleView;
    @BindView(R.id.v_service_phone)
    public View mVServicePhone;

    public String title = "";
    /**
     * Set in onViewCreated from getActivity(); it is null before that.
     */
    public Activity activity;


    public ServiceInfoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_service_info;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        bindBackButton();
        // The phone row stays visible only when LanguageUtil.isChinese returns true; for every
        // other result it is removed from the layout with GONE.
        if (!LanguageUtil.isChinese(activity)) {
            mVServicePhone.setVisibility(View.GONE);
        }
    }

    public final void bindBackButton() {
        // Requires mTitleView to be bound already, which the call order in onViewCreated provides.
        mTitleView.getTvLeft().setOnClickListener(this);
    }


    @Override
    @OnClick({R.id.tv_title_action, R.id.tv_service_list, R.id.tv_repair, R.id.tv_self_test, R.id.tv_faqs, R.id.tv_car_loss_report, R.id.tv_change_name_record})
    public void onClick(View view) {
        // An id that matches no case, such as the title's left text set in bindBackButton, falls
        // through the switch and does nothing here.
        switch (view.getId()) {
            case R.id.tv_title_action:
                // The popup is anchored on the title view and shows a string looked up from the
                // activity's resources.
                PopupUtil.showPopup(getActivity(), mTitleView, getActivity().getResources().getString(R.string.customer_helpline_in_your_country));
                break;
            case R.id.tv_service_list:
                openServiceList();
                break;
            case R.id.tv_repair:
                openRepair();
                break;
            case R.id.tv_faqs:
                openFaq();
                break;
            case R.id.tv_self_test:
                // The page URL is built by ApiUrl.getUrl from a relative path, and the page title
                // comes from the self_test string resource.
                openWebPage(ApiUrl.getUrl("mobile/test_self"), R.string.self_test);
                break;
            case R.id.tv_car_loss_report:
                openCarLossReport();
                break;
            case R.id.tv_change_name_record:
                openChangeName();
                break;
        }
    }


    /**
     * This opener and the four after it start one activity each with no extras, using
     * getActivity() as the context.
     */
    public final void openCarLossReport() {

        Intent intent = new Intent(getActivity(),CarLossReportActivity.class);
        startActivity(intent);
    }

    public final void openChangeName() {

        Intent intent = new Intent(getActivity(),CarChangeNameActivity.class);
        startActivity(intent);
    }
    public final void openServiceList() {

        Intent intent = new Intent(getActivity(),ServiceListActivity.class);
        startActivity(intent);
    }

    public final void openRepair() {

        Intent intent = new Intent(getActivity(),RepairActivity.class);
        startActivity(intent);
    }
    public final void openFaq() {

        Intent intent = new Intent(getActivity(),FaqListActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the URL and the resolved title as string extras under the keys url and title. The
     * receiving activity must read the same keys.
     */
    public final void openWebPage(String url, int resId) {
        Intent intent = new Intent(getActivity(), MWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(resId));
        startActivity(intent);
    }

}
