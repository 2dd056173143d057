package pay.wechat;

import android.app.Activity;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.WXPayOrderModel;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付辅助类
 */
public class WeChatPayHelper {
    /**
     * 检测是否安装微信客户端
     *
     * @param activity 检测执行的activity
     * @return true 安装了微信客户端
     * false 未安装微信客户端
     */
    public static boolean isWeChatInstalled(Activity activity) {
        // The API is created and registered on every call; when WeChat is missing, showToast
        // is called with the not-installed message id before returning false.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            SpeedUnitUtil.showToast(R.string.error_wechat_not_install);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 发起微信支付请求
     *
     * @param activity       上下文
     * @param wxPayOrderBean 支付bean
     */
    public static boolean sendPayRequest(Activity activity, WXPayOrderModel wxPayOrderBean) {
        if (activity == null || wxPayOrderBean == null) {
            return false;
        }

        // An order whose appid differs from the id registered below is rejected before any API is
        // created.
        if (!"YOUR_WECHAT_APP_ID".equals(wxPayOrderBean.getAppid())) {
            return false;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            SpeedUnitUtil.showToast(R.string.error_wechat_not_install);
            return false;
        }

        PayReq request = new PayReq();
        request.appId = wxPayOrderBean.getAppid();
        request.partnerId = wxPayOrderBean.getPartnerid();
        request.prepayId= wxPayOrderBean.getPrepayid();
        request.packageValue = wxPayOrderBean.getPackAge();
        request.nonceStr= wxPayOrderBean.getNoncestr();
        request.timeStamp= wxPayOrderBean.getTimestamp();
        request.sign= wxPayOrderBean.getSign();
        // The return value of sendReq is not checked; true only means the request was sent, not
        // that payment succeeded.
        api.sendReq(request);
        return true;
    }

}
