/*
 * Base for screens that scan codes. startScan asks for camera permission and then opens the
 * capture screen through a result launcher registered when the activity is constructed. Results
 * with type 1 and a non-empty string reach onScanSuccess, and type 2 shows an error toast.
 * onActivityResult handles request code 101 the same way for scans started the older way, and
 * handleBackPress rate-limits back presses through a static timestamp.
 */
package com.brimetor.ecooter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import app.util.ToastUtil;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import androidx.activity.result.contract.ActivityResultContracts;

public abstract class ScanBaseActivity extends BaseActivity {

    /**
     * Static, so the 3-second window is shared by every subclass instance.
     */
    public static long lastBackTime;

    /**
     * Registering in a field initializer happens before the activity starts, which the result API
     * requires.
     */
    public ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onScanResult
    );

    private void onScanResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A missing result_type reads as 0, which matches neither branch, so nothing happens.
            if (bundle.getInt("result_type") == 1) {
                String qrCode = bundle.getString("result_string");
                if (!TextUtils.isEmpty(qrCode)) {
                    onScanSuccess(qrCode);
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToastResId(R.string.err_scan);
            }
        }
    }

    public static ActivityResultLauncher<Intent> getScanLauncher(ScanBaseActivity activity) {
        return activity.scanLauncher;
    }

    public void handleBackPress() {
        long currentTimeMillis = System.currentTimeMillis();

        // For example, on the first press lastBackTime is 0, so the scan starts and the time is
        // stored. A press 2000 ms later shows the toast, and one 3500 ms later starts another
        // scan.
        if (currentTimeMillis - lastBackTime > 3000L) {
            lastBackTime = currentTimeMillis;
            startScan();
        } else {
            ToastUtil.showToast(this, R.string.confirm_back_info);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 Zxing 库（放到 onCreate 即可）
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);
    }

    public void startScan() {
        PermissionUtil.requestCameraPermission(
                this,
                new PermissionUtil.OnPermissionGrant() {
                    @Override
                    public void onGranted() {
                        Intent scanIntent = new Intent(ScanBaseActivity.this, CaptureActivity.class);
                        getScanLauncher(ScanBaseActivity.this).launch(scanIntent);
                    }

                    @Override
                    public void onDenied() {
                    }
                }
        );
    }

    /**
     * Default does nothing; subclasses override it to use the decoded text.
     */
    public void onScanSuccess(String qrCode) {
        // 子类可重写此方法处理扫描结果
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 101 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String qrCode = bundle.getString("result_string");
                if (!TextUtils.isEmpty(qrCode)) {
                    onScanSuccess(qrCode);
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToastResId(R.string.err_scan);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
