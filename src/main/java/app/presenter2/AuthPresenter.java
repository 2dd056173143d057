/*
 * Checks whether the device can do biometric authentication and, when it can, shows a system
 * biometric prompt over a given activity and relays the outcome to the attached view. Each call
 * queries BiometricManager.canAuthenticate() afresh. Only a BIOMETRIC_SUCCESS result leads to a
 * prompt, and any other code ends in a short toast. Prompt callbacks go through an executor that
 * posts to a Handler, so they run on the looper of the thread that built the presenter. Each
 * callback calls getView() directly.
 */
package app.presenter2;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IAuthenticationView;

import app.util.Logger;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * 生物特征认证Presenter
 */
public class AuthPresenter extends BasePresenter<IAuthenticationView> {

    /**
     * Uses the application-wide context from EApplication, so capability checks do not need an
     * activity. The handler and executor field initialisers have already run before this body.
     */
    @Inject
    public AuthPresenter() {
        context = EApplication.getInstance2();
    }

    public FragmentActivity activity;
    public Context context;
    public final String tag = "auth";

    /**
     * Returns true for BIOMETRIC_SUCCESS and also for the hardware-unavailable and none-enrolled
     * codes, so true here does not mean authenticate() will show a prompt, which happens only on
     * BIOMETRIC_SUCCESS. No hardware and any unlisted code give false.
     */
    public boolean canAuthenticate() {
        BiometricManager biometricManager = BiometricManager.from(context);
        int authenticationResult = biometricManager.canAuthenticate();
        boolean canAuthentication = false;
        log("authenticate: " + authenticationResult);
        switch (authenticationResult) {
            case 0: // BIOMETRIC_SUCCESS
                log("应用可以进行生物识别技术进行身份验证");
                canAuthentication = true;
                break;
            case 12: // BIOMETRIC_ERROR_NO_HARDWARE
                log("该设备上没有搭载可用的生物特征功能");
                break;
            case 1: // BIOMETRIC_ERROR_HW_UNAVAILABLE
                log("生物识别功能当前不可用");
                canAuthentication = true;
                break;
            case 11: // BIOMETRIC_ERROR_NONE_ENROLLED
                log("用户没有录入生物识别数据");
                canAuthentication = true;
                break;
            default:
                break;
        }
        return canAuthentication;
    }

    /**
     * The activity is kept in a field because the prompt, its negative-button text and the
     * fallback toast all use it.
     */
    public void authenticate(FragmentActivity activity) {
        this.activity = activity;

        BiometricManager biometricManager = BiometricManager.from(context);
        int authenticationResult = biometricManager.canAuthenticate();
        boolean canAuthentication = false;
        log("authenticate: " + authenticationResult);
        switch (authenticationResult) {
            case 0: // BIOMETRIC_SUCCESS
                log("应用可以进行生物识别技术进行身份验证");
                canAuthentication = true;
                break;
            case 12: // BIOMETRIC_ERROR_NO_HARDWARE
                log("该设备上没有搭载可用的生物特征功能");
                break;
            case 1: // BIOMETRIC_ERROR_HW_UNAVAILABLE
                log("生物识别功能当前不可用");
                break;
            case 11: // BIOMETRIC_ERROR_NONE_ENROLLED
                log("用户没有录入生物识别数据");
                break;
            default:
                break;
        }

        // For example, a device with no enrolled biometric gets code 11 above, which leaves
        // canAuthentication false and takes the toast branch.
        if (canAuthentication) {
            // 弹出认证框进行生物识别和认证。
            BiometricPrompt.PromptInfo promptInfo =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("请认证指纹")
                            .setSubtitle("")
                            .setNegativeButtonText(this.activity.getResources().getString(R.string.app_name))
                            .build();

            // A new BiometricPrompt is built on every call, bound to the stored activity, with
            // callbacks dispatched through the handler-backed executor.
            BiometricPrompt mBiometricPrompt =
                    new BiometricPrompt(
                            this.activity,
                            executor,
                            new BiometricPrompt.AuthenticationCallback() {
                                // Errors such as the user cancelling are reported to the view the
                                // same way as a rejected biometric, so the view cannot tell them
                                // apart.
                                @Override
                                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                                    super.onAuthenticationError(errorCode, errString);
                                    log("Authentication error: " + errString);
                                    getView().onAuthenticationFailed();
                                }

                                @Override
                                public void onAuthenticationFailed() {
                                    super.onAuthenticationFailed();
                                    log("Authentication failed");
                                    getView().onAuthenticationFailed();
                                }

                                @Override
                                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                                    super.onAuthenticationSucceeded(result);
                                    result.getCryptoObject();
                                    log("Authentication success");
                                    getView().onAuthenticationSucceeded();
                                }
                            });

            mBiometricPrompt.authenticate(promptInfo);
        } else {
            log("No authentication");
            Toast.makeText(this.activity, context.getResources().getString(R.string.device_not_support_biometric), Toast.LENGTH_SHORT).show();
        }
    }

    //执行者
    public Handler handler = new Handler();
    /**
     * Wraps the handler created just above. Every runnable is queued with handler.post, so prompt
     * callbacks run in order on that handler's looper.
     */
    public Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(IAuthenticationView view) {
        super.attachView(view);
    }

    /**
     * Routes every debug line of this class through Logger.debug under the tag field.
     */
    public final void log(String logString) {
        Logger.debug(tag, logString);
    }
}
