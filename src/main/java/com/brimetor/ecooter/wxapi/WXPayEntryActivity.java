/*
 * Receives the result of a WeChat Pay request through the WeChat OpenSDK and turns it into this
 * app's payment-result screen. onCreate builds the API object and hands it the launching intent;
 * onNewIntent hands a redelivered intent to that same object, so onCreate must have run first.
 * Both close the activity when the SDK does not recognise the intent. The SDK then calls onResp,
 * which opens the result screen or just closes.
 */
package com.brimetor.ecooter.wxapi;

import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.PayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    public void initWxApi() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // handleIntent returns false for an intent the SDK cannot parse, and then nothing will
        // call onResp, so the activity closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void injectDependencies() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wxpayentry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWxApi();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns the new intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("WXPayEntryActivity", "支付结果信息：onResp onPayFinish, errCode = " + resp.errCode + "  " + resp.transaction);
        // Only pay responses are handled; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    PayUtil.startPayResult(this, 1, false);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    PayUtil.startPayResult(this, 1, true);
                    finish();
                    break;
                // A cancel closes the activity without opening the result screen. Any other error
                // code, like ERR_COMM, opens it as a failure.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                default: {
                    PayUtil.startPayResult(this, 1, false);
                    finish();
                }
            }
        }
    }

}
