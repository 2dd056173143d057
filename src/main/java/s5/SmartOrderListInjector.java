/*
 * Gives a SmartOrderListFragment a new order-list presenter and a new order presenter on each
 * injectMembers call.
 */
package s5;

import app.presenter3.OrderListPresenter;
import app.presenter3.OrderPresenter;
import com.brimetor.ecooter.ui.fragment.service.SmartOrderListFragment;
import dagger.MembersInjector;

public final class SmartOrderListInjector implements MembersInjector<SmartOrderListFragment> {
  @Override
  public void injectMembers(SmartOrderListFragment instance) {
    // The two calls write different fields, so their order does not change the result.
    injectListPresenter(instance, new OrderListPresenter());
    injectOrderPresenter(instance, new OrderPresenter());
  }

  /**
   * Static so that a caller can set a presenter it already holds; null is stored as given.
   */
  public static void injectListPresenter(SmartOrderListFragment instance, OrderListPresenter orderListPresenter) {
    instance.orderListPresenter = orderListPresenter;
  }

  public static void injectOrderPresenter(SmartOrderListFragment instance, OrderPresenter orderPresenter) {
    instance.orderPresenter = orderPresenter;
  }
}
