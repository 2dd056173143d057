/*
 * Base dialog fragment that supplies shared window setup, a reused toast, a progress HUD,
 * protection against showing twice, and the BaseView callbacks, most of them empty. Subclasses
 * choose the layout, full-width behaviour and outside-touch cancelling through the abstract
 * methods. Lifecycle order matters: onCreate optionally applies the style and registers with
 * EventBus; onCreateView inflates and binds views with ButterKnife; onStart sizes the window;
 * onDestroyView unbinds and unregisters; onDestroy clears the HUD, the toast and the showing flag.
 * The BaseView loading methods all route to showProgressDialog or dismissProgressDialog.
 */
package app.di;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.view.common.BaseView;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.util.Logger;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础dialog
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseView {
    /**
     * Created lazily by showProgressDialog and reused until dismissProgressDialog sets it back to
     * null.
     */
    public KProgressHUD progressHud;
    /**
     * Set in onCreateView and released in onDestroyView, which expects it to be non-null.
     */
    public Unbinder butterknifeUnbinder;

    /**
     * 关闭progress dialog
     */
     public void dismissProgressDialog() {
        // Clearing the field after h() makes the next showProgressDialog build a fresh HUD with
        // that call's cancelable flag.
        if (progressHud != null) {
            progressHud.h();
        }
        progressHud = null;
    }

    /**
     * 判断使用什么Style
     * @return 是否应用Dialog对应的Style
     */
    public boolean shouldApplyDialogStyle() {
        return true;
    }

    /**
     * 设置Style
     */
    public void applyDialogStyle() {
        // Called from onCreate only when isFullScreen returns true; overriding this to return
        // false skips the frameless Holo Light style.
        if (shouldApplyDialogStyle()) {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        }
    }

    /** 宽度铺满屏幕且背景透明 */
    public abstract boolean isFullWidth();

    /** 是否在onCreate中设置Style */
    public boolean isFullScreen() {
        return false;
    }

    /** 是否可以点击外部dismiss */
    public abstract boolean isCanceledOnTouchOutside();

    /** 布局资源id */
    public abstract int getLayoutId();

    /**
     * Guards show against adding the same fragment twice. It is set when a show transaction is
     * committed and reset in onDestroy or when the commit throws.
     */
    public boolean dialogShowing;

    /** 显示Toast */
    public Toast toast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            applyDialogStyle();
        }
        // EventBus throws on register when the class has no @Subscribe methods, so every subclass
        // needs at least one.
        EventBus.getDefault().register(this);
        dialogShowing = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        // DialogFragment has already created the dialog when onCreateView runs, and the no-title
        // feature must be requested before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_CustomSideBottom);
        // Inflating against the window's content view gives the root view correct layout params
        // without attaching it; DialogFragment attaches the returned view itself.
        View rootView = inflater.inflate(getLayoutId(), (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        butterknifeUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissProgressDialog();
        toast = null;
        dialogShowing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterknifeUnbinder.unbind();
        // Unregisters in the view teardown, so events stop reaching the fragment once its bound
        // views are released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window is sized by then. The width becomes the
        // display width in pixels, the current height attribute is kept, and ColorDrawable(0)
        // makes the window background fully transparent.
        if (isFullWidth()) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            getDialog().getWindow().setLayout(dm.widthPixels,
                    getDialog().getWindow().getAttributes().height);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // Reapplied on every start, so the subclass answer is read each time the dialog becomes
        // visible.
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
    }


    public void showToast(@StringRes int resId) {
        // One toast is created per fragment and later calls only change its text, so rapid calls
        // replace the message instead of queuing new toasts. With no activity attached, nothing is
        // shown.
        if (toast == null) {
            if (getActivity() == null) {
                return;
            }

            toast = Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    /**
     * Same reuse rule as the resource-id overload, for literal text.
     */
    public void showToast(String message) {
        if (toast == null) {
            if (getActivity() == null) {
                return;
            }
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /** 防止重复显示 */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Adds the fragment in its own transaction with commitAllowingStateLoss instead of
            // DialogFragment.show, so showing after state is saved does not throw for that reason.
            // The flag is set before the commit, so any repeat call is ignored until onDestroy.
            if (!dialogShowing) {
                FragmentTransaction ft = manager.beginTransaction();
                dialogShowing = true;
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            Logger.debug("BaseDialogFragment", "show error:" + e);
            // Resetting the flag lets a later call try again after a failed transaction.
            dialogShowing = false;
        }
    }

    public void showProgressDialog(String diaContent, boolean cancelable) {
        Logger.debug("BaseDialogFragment", "showProgressDialog:" + diaContent);
        // The HUD is built once with the first call's cancelable flag; later calls reuse it, so
        // their cancelable argument has no effect until it is dismissed.
        if (progressHud == null) {
            progressHud =  KProgressHUD.g(getActivity())
                    .p(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .k(cancelable)
                    .j(2)
                    .l(0.5f);
        }
        // An empty or null message keeps whatever text the HUD already shows.
        if(!StringUtils.isEmpty(diaContent)) {
            progressHud.m(diaContent);
        }

        if(!progressHud.i()) {
            progressHud.q();
        }
    }

    /**
     * These BaseView callbacks do nothing in this base class; a subclass overrides the ones it
     * needs.
     */
    @Override
    public void hideAnnularLoading() {
    }

    @Override
    public void updateLoadingCurrentProgress(int progress) {
    }

    @Override
    public void showNetError(View.OnClickListener listener) {
    }

    @Override
    public void showError(int code, String title, String detail, View.OnClickListener listener) {
    }

    @Override
    public void showEmpty(String text, View.OnClickListener listener) {
    }

    @Override
    public void showEmpty(String title, View.OnClickListener listener, int type) {
    }

    @Override
    public void showProgressLoading(String message) {

    }
    @Override
    public void startLoading() {
        // Passes an empty message, so the HUD opens cancelable and keeps any earlier text.
        showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg, true);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void endLoading() {
        // The end, hide and dismiss paths all lead to dismissProgressDialog, which also drops the
        // HUD reference.
        hideLoading();
    }
}
