package app.base;

import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.common.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter whose requests run as rx subscriptions. Every subscription handed to addSubscription
 * is unsubscribed when the view detaches, so no result reaches a view that has gone.
 */
public class BaseCommonPresenter<V extends BaseView> extends BasePresenter<V> {
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detachView() {
        // A CompositeSubscription refuses new members once unsubscribed, so a fresh one is kept
        // for a later attach.
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
        super.detachView();
    }
}
