/*
 * Contract for presenters: they are bound to, and later released from, a BaseView.
 */
package com.brimetor.ecooter.presenter.common;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface Presenter <V extends BaseView> {

    public void attachView(V view);

    public void detachView();
}
