/*
 * Generic base presenter that holds its view from attachView until detachView. Detaching cancels
 * OkGo requests tagged with this presenter, sets the detached flag and drops the view. After that,
 * isViewAttached is false and getContext returns null. getContext finds a Context only when the
 * view is a Fragment or an Activity.
 */
package com.brimetor.ecooter.presenter.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brimetor.ecooter.ui.view.common.BaseView;
import com.lzy.okgo.OkGo;

public class BasePresenter<T extends BaseView> implements Presenter<T> {

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before"
                    + " requesting data to the Presenter");
        }
    }

    public T view;
    public boolean detached;

    @Override
    public void attachView(T view) {
        // This does not reset detached, so once detachView has run, isDetached stays true even
        // after a new view is attached.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Only OkGo requests tagged with this presenter object are cancelled.
        OkGo.getInstance().cancelTag(this);
        detached = true;
        view = null;
    }

    public boolean isDetached() {
        return detached;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public Context getContext() {
        if (null == getView()) {
            return null;
        }

        if (getView() instanceof Fragment) {
            // getActivity returns null while the fragment is not attached to an activity.
            return ((Fragment) getView()).getActivity();
        } else if (getView() instanceof Activity) {
            return ((Activity) getView());
        }

        return null;

    }
}
