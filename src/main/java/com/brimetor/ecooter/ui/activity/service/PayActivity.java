/*
 * Runs an Alipay payment for an order string passed in the intent and closes itself once the SDK
 * reports a result. onCreate reads the order info and starts a background thread that calls
 * PayTask.payV2, which blocks until the user finishes. The result map goes back to the UI thread
 * as message 1 on the handler, which opens a success or failure result screen through PayUtil, or
 * simply closes on cancel.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.AliPayResult;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.PayUtil;

import app.util.Logger;

import java.util.Map;

/**
 * 支付宝支付
 */
public class PayActivity extends BaseActivity {

  public String orderInfo;

  /**
   * Created during construction on the UI thread, so handleMessage runs there and can start
   * activities and finish this one.
   */
  @SuppressLint("HandlerLeak") public Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1: { // 支付结果
          Logger.debug("PayActivity", "支付结果信息:" + msg.obj.toString());
          AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
          payResult.getResult();

          String resultStatus = payResult.getResultStatus();

          if (TextUtils.equals(resultStatus, "9000")) { // 9000 支付成功
            PayUtil.startPayResult(PayActivity.this, 2, true);
            PayActivity.this.finishFromHandler(PayActivity.this);
          } else if (TextUtils.equals(resultStatus, "6001")) { // 6001 取消支付
            // 6001相当于返回，也需要finish
            PayActivity.this.finishFromHandler(PayActivity.this);
          } else { // 其他状态均为失败
            PayUtil.startPayResult(PayActivity.this, 2, false);
            PayActivity.this.finishFromHandler(PayActivity.this);
          }
          break;
        }
        default:
          break;
      }
    }
  };

  @Override public void injectDependencies() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 加载订单信息
    loadOrderInfo();
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger.info("PayActivity", "onNewIntent");
  }

  /**
   * 启动PayActivity
   */
  public static boolean startPay(Activity activity, String orderInfo) {
    // Returns false without starting anything when there is no activity to launch from; otherwise
    // it returns true once the intent is sent.
    if (activity == null) {
      return false;
    }

    Intent intent = new Intent(activity, PayActivity.class);
    intent.putExtra("order_info", orderInfo);
    activity.startActivity(intent);
    return true;
  }

  /**
   * 加载订单信息
   */
  public void loadOrderInfo() {
    orderInfo = getIntent().getStringExtra("order_info");
    // 启动支付
    startPayThread();
  }

  /**
   * 启动支付宝支付线程
   */
  public final void startPayThread() {
    // payV2 blocks, so it runs off the UI thread, and the handler carries the result back.
    Runnable payRunnable = () -> doPay();
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * 支付逻辑
   */
  private void doPay() {
    PayTask alipay = new PayTask(this);
    Map<String, String> result = alipay.payV2(orderInfo,true);

    Message msg = new Message();
    msg.what = 1;
    msg.obj = result;
    handler.sendMessage(msg);
  }

  /**
   * Static helper used by the handler; it only calls closePage, which finishes the activity.
   */
  public static void finishFromHandler(PayActivity activity) {
    activity.closePage();
  }

  public final void closePage() {
    finish();
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_pay;
  }
}
