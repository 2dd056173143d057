/*
 * Drives a batch test screen over a saved list of devices. onCreate binds the list fragment,
 * counts the saved names, attaches this view to BluetoothSearchPresenter and starts its search.
 * Presenter callbacks then fill the fragment and the error count, or show a result line. A scan
 * callback either adds the scanned code to the saved list or removes it, depending on
 * isRescanning: the title bar's right button sets it and the start button clears it. The OK button
 * starts or stops a discovery run, and the only record of whether a run is active is
 * countDownTimer being non-null; the same state blocks clearing the list.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.BlueTestInfo;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.fragment.factorytest.SearchBlueListFragment;
import com.brimetor.ecooter.ui.view.factorytest.ISearchTestView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.MCountDownTimer;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;

import app.util.DateUtils;

import factory.bluetooth.BluetoothSearchPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * <p/>
 * Function : 批量设测试
 */

public class TestBlueSearchListActivity extends ScanBaseActivity implements ISearchTestView {

    @BindView(R.id.tv_car_sum)
    public TextView mTvCarSum;
    @BindView(R.id.tv_error_sum)
    public TextView mTvErrorSum;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_result)
    public TextView mTvResult;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;

    @Inject
    public BluetoothSearchPresenter searchPresenter;

    /**
     * Length in milliseconds of each run's countdown. It is read through getCountDownMillis both
     * to build the timer and to turn remaining time into elapsed time.
     */
    public static long COUNT_DOWN_MILLIS = 50065408L;
    /**
     * Set by startTimer and cleared only by stopTimer. btn_ok and confirmRescan treat a non-null
     * value as a run in progress.
     */
    public MCountDownTimer countDownTimer;


    public SearchBlueListFragment searchFragment;

    /**
     * When true, scanned codes are added to the saved list; when false, they are removed from it
     * (see onScanSuccess).
     */
    public boolean isRescanning;

    /**
     * Size of the saved list as of the last refreshCarSum. A value of zero blocks starting a run,
     * starting a scan and clearing the list.
     */
    public int carCount = 0;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_blue_search_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(List<BlueTestInfo> data) {
        searchFragment.showBlueTests(data);
        // The error count is the number of entries delivered, so an empty list shows zero.
        mTvErrorSum.setText(getString(R.string.error_car_sum_text) + data.size());
    }

    @Override
    public void onSearchResult(final String s) {
        // Hands the label update to OkGo's delivery handler rather than changing mTvResult on the
        // calling thread.
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                showResult(s);
            }
        });
    }

    @Override
    public void onFail(String methodName, String errInfo) {
        handleApiError(methodName, errInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be looked up before any onSuccess callback, because onSuccess writes
        // into searchFragment.
        bindFragment();
        refreshCarSum();
        searchPresenter.attachView(this);
        searchPresenter.startSearch();
    }

    public final void bindFragment() {
        searchFragment = (SearchBlueListFragment) getSupportFragmentManager().findFragmentById(R.id.testStateFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        searchPresenter.detachView();
        searchPresenter = null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_start:
                startSearch();
                break;
            case R.id.btn_ok:
                // The count tested here comes from refreshCarSum, so an empty saved list blocks
                // both starting and stopping a run.
                if (carCount <= 0) {
                    showToastResId(R.string.err_search_list_none);
                    return;
                }
                if (countDownTimer != null) {//正在计时，就停止
                    stopTimer();
                    searchPresenter.cancelSearch();
                    mBtnOk.setText(R.string.test_start_text);
                    mTvResult.setVisibility(View.GONE);
                } else {
                    // The check comes before startDiscovery, so with Bluetooth off no timer is
                    // created and the button text stays unchanged.
                    if (!searchPresenter.isBluetoothEnabled()) {
                        showToastResId(R.string.no_bluetooth_info_text);
                        return;
                    }
                    searchPresenter.startDiscovery();
                    startTimer();
                    mBtnOk.setText(R.string.test_stop_text);
                }
                break;
            case R.id.btn_ok2://重新扫描
                confirmRescan();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        confirmExit();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Switches to add mode before handleBackPress, so scans that follow are saved rather than
        // removed.
        isRescanning = true;
        handleBackPress();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * 是否退出当页面
     */
    public final void confirmExit() {
        // Both the left title button and the system back key end up here, so leaving needs the
        // confirm button; Cancel keeps the screen open.
        showTwoButtonDialog(getString(R.string.exit_testood_text), getString(R.string.save_result_text),
                getString(R.string.cancel_text), getString(R.string.confirm_text), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //取消--关闭当前对话框
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //确定--直接退出
                        sweetAlertDialog.cancel();
                        finish();
                    }
                });
    }

    /**
     * 开始扫描
     */
    public final void startSearch() {
        // Needs at least one saved device. Clearing rescan mode makes later scan results remove
        // entries via removeTestDevice.
        if (carCount <= 0) {
            showToastResId(R.string.err_search_file_none);
            return;
        }
        isRescanning = false;//开始搜索
        handleBackPress();
    }

    /**
     * 停止计时
     */
    public final void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开始计时
     */
    public final void startTimer() {
        // An existing timer is reused rather than replaced, so a second call does not create a
        // second countdown.
        if (countDownTimer == null) {
            countDownTimer = new MCountDownTimer(getCountDownMillis(),
                    1000L, new MCountDownTimer.CountDownTimerListener() {
                @Override
                public void onTickListener(long millisUntilFinished) {
                    // Shows elapsed time as the total minus the remaining time. For example, 3000
                    // ms into the run millisUntilFinished is the total less 3000, so
                    // formatDuration receives 3000.
                    mTvTime.setText(getString(R.string.time_out_text) + DateUtils.formatDuration(getCountDownMillis() - millisUntilFinished));
                }

                @Override
                public void onFinishListener() {
                }
            });
        }
        countDownTimer.start();
    }

    public static long getCountDownMillis() {
        return COUNT_DOWN_MILLIS;
    }

    public final void confirmRescan() {
        if (carCount <= 0) {
            showToastResId(R.string.err_search_file_none);
            return;
        }

        // Clearing is refused while countDownTimer is set, so the list cannot be wiped in the
        // middle of a run.
        if (countDownTimer != null) {
            showToastResId(R.string.waiting_end_text);
            return;
        }

        showTwoButtonDialog(getString(R.string.warning_text), getString(R.string.rescan_info_text),
                getString(R.string.cancel_text), getString(R.string.confirm_text), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //取消--关闭当前对话框
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //确定--清空已保存的列表
                        sweetAlertDialog.cancel();
                        // After clearing, refreshCarSum brings carCount to the new size, which
                        // then gates runs until codes are added again.
                        PrefsUtil.clearTestBlueList(TestBlueSearchListActivity.this);
                        refreshCarSum();//清空数据
                    }
                });
    }


    @Override
    public void onScanSuccess(String data) {
        // Empty scan results are ignored in both modes.
        if (!TextUtils.isEmpty(data)) {
            if (isRescanning) {
                PrefsUtil.addTestBlueDevice(this, data);
                refreshCarSum();
            } else {
                removeTestDevice(data);
            }
        }
    }

    public final void refreshCarSum() {
        // A null list counts as zero, so the label and carCount agree and the carCount checks
        // block every action.
        List<String> savedNames = searchPresenter.loadSavedNames();
        if (savedNames == null) {
            carCount = 0;
            mTvCarSum.setText(getString(R.string.ok_car_sum_text) + "0");
        } else {
            carCount = savedNames.size();
            mTvCarSum.setText(getString(R.string.ok_car_sum_text) + carCount);
        }
    }

    /**
     * Removes the scanned entry from the saved list and recounts.
     */
    public final void removeTestDevice(String data) {
        PrefsUtil.removeTestBlueDevice(this, data);
        refreshCarSum();
    }


    /**
     * Makes the result line visible again, because stopping a run hides it.
     */
    private void showResult(String result) {
        mTvResult.setVisibility(View.VISIBLE);
        mTvResult.setText(getString(R.string.test_result_text) + result);
    }
}
