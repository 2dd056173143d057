/*
 * Dagger members injector for MessageListFragment that fills two fields, messageListPresenter and
 * messagePresenter, from two providers. Each injectMembers call fetches fresh references from both
 * providers, list presenter first. The static methods each write one field and can be called with
 * presenters built elsewhere.
 */
package app.di;

import app.presenter2.MessageListPresenter;
import app.presenter2.MessagePresenter;

import com.brimetor.ecooter.ui.fragment.my.MessageListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MessageListFragment 注入类
 */
public final class MessageListInjector implements MembersInjector<MessageListFragment> {
  private final Provider<MessageListPresenter> messageListPresenterProvider;

  /**
   * Despite the detail name, this provider supplies a MessagePresenter that is stored in
   * messagePresenter.
   */
  private final Provider<MessagePresenter> messageDetailPresenterProvider;

  public MessageListInjector(Provider<MessageListPresenter> messageListPresenterProvider,
      Provider<MessagePresenter> messageDetailPresenterProvider) {
    this.messageListPresenterProvider = messageListPresenterProvider;
    this.messageDetailPresenterProvider = messageDetailPresenterProvider;
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // Assigns the list presenter before the detail presenter.
    injectMessageListPresenter(instance, messageListPresenterProvider.get());
    injectMessageDetailPresenter(instance, messageDetailPresenterProvider.get());
  }

  public static void injectMessageListPresenter(MessageListFragment instance,
      MessageListPresenter messageListPresenter) {
    instance.messageListPresenter = messageListPresenter;
  }

  public static void injectMessageDetailPresenter(MessageListFragment instance,
      MessagePresenter messageDetailPresenter) {
    instance.messagePresenter = messageDetailPresenter;
  }
}
