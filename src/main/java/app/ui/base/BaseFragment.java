/*
 * Provides the shared fragment behaviour behind BaseView: lifecycle logging, event-bus
 * registration, view inflation with ButterKnife binding, a Dagger FragmentComponent, and lazily
 * inflated error and empty pages. onCreate registers with the default EventBus and applies the
 * language, and onDestroy unregisters, so subscriptions last for the whole fragment lifetime and
 * not just the view's. onCreateView inflates getLayoutId() and binds it; onViewCreated builds the
 * component, runs initViews() and then finds the two ViewStubs; onDestroyView unbinds and drops
 * every state-view reference. Loading, dialog and toast calls are forwarded to the host activity
 * cast to BaseActivity, and they do nothing while getActivity() is null.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.injector.DaggerFragmentComponent;
import app.util.Logger;
import v4.FragmentModule;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.injector.component.FragmentComponent;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.common.BaseView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.LanguageUtil;

import event.BluetoothEvent;
import event.CodeEvent;
import event.DefaultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Set only when onCreateView takes the inflate path, and onDestroyView unbinds it only on that
     * same path.
     */
    public Unbinder unbinder;
    public FragmentComponent component;
    public static final String tag = BaseFragment.class.getSimpleName();
    /**
     * Tag for the lifecycle trace, which each callback writes as the runtime class name followed
     * by "------" and the callback name.
     */
    public static String logTag = "lifescycle" ;
    /**
     * Null until the matching stub is first inflated by one of the show methods, then reused for
     * later calls and cleared in onDestroyView.
     */
    public View errorView;
    public View emptyView;
    /**
     * Looked up in onViewCreated by R.id.error_stub and R.id.empty_stub; if the layout has no such
     * stub the field stays null, and showEmpty, showError and showNetError then show no page.
     */
    public ViewStub errorStub;
    public ViewStub emptyStub;
    public View rootView;
    /**
     * Fallback tap handler for the error page, used by showError and showNetError when the caller
     * passes null.
     */
    public OnClickListener retryListener;

    /**
     * Layout that onCreateView inflates, unless usesCustomRootView() returns true.
     */
    abstract public int getLayoutId();

    /**
     * Called from onViewCreated after the component is built but before the stubs are looked up,
     * so getComponent() already works here while errorStub and emptyStub are still null.
     */
    abstract public void initViews();

    @Override
    public void endLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).endLoading();
        }
    }

    /**
     * Once a stub has been inflated, ViewStub passes the visibility on to the view it produced, so
     * this also hides an already inflated error or empty page.
     */
    public void hideStubs() {
        if (errorStub != null) {
            errorStub.setVisibility(View.GONE);
        }
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
    }

    /**
     * Receives DefaultEvent posts for as long as the fragment is registered and does nothing with
     * them here.
     */
    @Subscribe
    public void onDefaultEvent(DefaultEvent event){

    }

    @Subscribe
    public void onLanguageEvent(CodeEvent event){
        if (getActivity() != null){
            ((BaseActivity)getActivity()).onLanguageEvent(event);
        }
    }

    /**
     * Forwards Bluetooth events to the activity's onDefaultEvent; registration lasts from onCreate
     * to onDestroy, so these events also arrive while the view is destroyed.
     */
    @Subscribe
    public void onDefalutEvent(BluetoothEvent event){
        if (getActivity() != null){
            ((BaseActivity)getActivity()).onDefaultEvent(event);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debug(logTag, getClass().getSimpleName()+"------onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        Logger.debug(logTag, getClass().getSimpleName()+"------onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug(logTag, getClass().getSimpleName()+"------onCreate");
        super.onCreate(savedInstanceState);
        // EventBus throws if the same object is registered twice, so this registration has to stay
        // paired with the single unregister in onDestroy.
        EventBus.getDefault().register(this);
        LanguageUtil.applyLanguage(getActivity());
    }

    /**
     * Returning true skips both inflation and ButterKnife binding in onCreateView, and
     * onDestroyView then skips unbinding because no unbinder was created.
     */
    public boolean usesCustomRootView(){
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(logTag, getClass().getSimpleName()+"------onCreateView");
        if (usesCustomRootView()){
            return super.onCreateView(inflater, container, savedInstanceState) ;
        }
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onDestroy");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onDestroyView");
        super.onDestroyView();
        if (!usesCustomRootView()){
            unbinder.unbind();
        }
        // Clearing these references lets the next onViewCreated pick up fresh stubs and makes the
        // show methods inflate new views rather than touch the destroyed hierarchy.
        errorView = null;
        emptyView = null;
        errorStub = null;
        emptyStub = null;
    }

    @Override
    public void onDetach() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.debug(logTag, getClass().getSimpleName()+"------onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.debug(logTag, getClass().getSimpleName()+"------onViewCreated");
        // Built before initViews so that subclasses can inject from getComponent() inside it; this
        // needs the activity's application object to be an EApplication.
        component = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((EApplication) getActivity().getApplication()).getApplicationComponent())
                .build();
        initViews();
        errorStub = (ViewStub) view.findViewById(R.id.error_stub);
        emptyStub = (ViewStub) view.findViewById(R.id.empty_stub);
        super.onViewCreated(view, savedInstanceState);
    }

    public FragmentComponent getComponent() {
        return component;
    }

    public void setRetryListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * 默认的加载框
     *
     */
    @Override
    public void showLoading(String loadingTxt) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading(loadingTxt);
        }
    }

    @Override
    public void showProgressLoading(String loadingTxt) {
        // Goes to the activity's annular progress loader, which updateLoadingCurrentProgress and
        // hideAnnularLoading also drive.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showAnnularLoadingAsync(loadingTxt,false);
        }
    }

    @Override
    public void updateLoadingCurrentProgress(int progress) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).updateAnnularProgress(progress);
        }
    }

    @Override
    public void hideAnnularLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideAnnularLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * 在小菊花loading框即将显示，请求即将发起的时候回调
     */
    @Override
    public void startLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).startLoading();
        }
        // Clears any empty or error page left over from the previous request before the new one
        // starts.
        hideStateViews();
    }

    public void hideStateViews() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * This three-argument overload does nothing here; the two-argument overload is the one that
     * shows the empty page.
     */
    @Override
    public void showEmpty(String content, OnClickListener retryListener, int showTextId) {
    }

    /**
     * Inflates the empty stub on first use and shares the resulting view with showEmpty and
     * setEmptyText; it sets only the image and leaves the page's visibility unchanged.
     */
    public void showEmptyImage(int Imageresource){
        if(emptyView==null){
            emptyView=emptyStub.inflate();
        }
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view_image);
        emptyImage.setImageResource(Imageresource);
    }
    public void setEmptyText(String content){
        if (emptyView==null){
            emptyView=emptyStub.inflate();
        }
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_text);
        emptyTextView.setText(content);
    }

    @Override
    public void showEmpty(String content, OnClickListener retryListener) {
        if (emptyStub == null) {
            return;
        }
        // The retry listener is attached only when the view is first inflated, so listeners passed
        // on later calls are ignored until onDestroyView clears emptyView.
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
            emptyView.findViewById(R.id.empty_view_text).setOnClickListener(retryListener);
        }
        emptyView.setVisibility(View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 全局的错误状态页面
     *
     */
    @Override
    public void showError(int status, String content, String errorcode, OnClickListener retryListener) {
        // Callers may be off the main thread. Nothing is shown while the fragment is detached.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug(tag , "currentThread:" + Thread.currentThread());
                // Error code "99" always goes to the activity's error dialog, whatever the status.
                if("99".equals(errorcode)){
                    if (getActivity() != null){
                        ((BaseActivity)getActivity()).showErrorDialog(content,errorcode);
                    }
                }else{
                    // A status of 0 or 1 shows the inline error page; for example, status 2 with
                    // empty content shows a toast of R.string.error_data instead.
                    if (status <= 1) {
                        if (errorStub == null) {
                            return;
                        }
                        if (errorView == null) {
                            errorView = errorStub.inflate();
                            // The tap handler is fixed when the page is first inflated: the
                            // caller's listener if one is given, otherwise the fragment's
                            // retryListener.
                            errorView.findViewById(R.id.error_body_text).setOnClickListener(retryListener != null ? retryListener : BaseFragment.this.retryListener);
                        }
                        errorView.setVisibility(View.VISIBLE);
                        // Empty content keeps whatever text the page already shows.
                        if (!TextUtils.isEmpty(content)) {
                            ((TextView) errorView.findViewById(R.id.error_body_text)).setText(content);
                        }
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(TextUtils.isEmpty(content) ? BaseFragment.this.getActivity().getResources().getString(R.string.error_data) : content);
                    }
                }

            }
        });

    }

    /**
     * 在网络不可用时调用
     *
     */
    @Override
    public void showNetError(final OnClickListener retryListener) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug(tag , "currentThread:" + Thread.currentThread());
                // Shows the same inline error page as showError does for a low status, but leaves
                // its text unchanged.
                if (errorStub == null) {
                    return;
                }
                if (errorView == null) {
                    errorView = errorStub.inflate();
                    errorView.findViewById(R.id.error_body_text).setOnClickListener(retryListener != null ? retryListener : BaseFragment.this.retryListener);
                }
                errorView.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showSweetDialog(String title, String content, int contentType, boolean showCancel
    ,boolean showConfirm,String confirmText,String cancelText, final SweetAlertDialog.OnSweetClickListener confirmListener
    ,final SweetAlertDialog.OnSweetClickListener cancelListener){
        if (getActivity() != null){
            ((BaseActivity)getActivity()).showSweetDialog(title,content,contentType,showCancel,showConfirm
            ,confirmText,cancelText,confirmListener,cancelListener);
        }

    }
    public void showErrorDialog(String title,String content){
        if (getActivity() != null){
            ((BaseActivity)getActivity()).showErrorDialog(title,content);
        }

    }

    /**
     * Maps to the activity's two-button dialog, with the confirm and cancel listeners passed
     * straight through.
     */
    public void showConfirmDialog(String title,String content,String confirmText,String cancelText
    ,final SweetAlertDialog.OnSweetClickListener confirmListener,final SweetAlertDialog.OnSweetClickListener cancelListener){
        if (getActivity() != null){
            ((BaseActivity)getActivity()).showTwoButtonDialog(title,content,confirmText,cancelText
            ,confirmListener,cancelListener);
        }
    }
    public void showToast(String text) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(text);
        }
    }

    public void showToastResId(int textId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToastResId(textId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
    }
}
