/*
 * Builds a per-fragment object graph on top of a parent ApplicationComponent. The Builder takes a
 * FragmentModule and the parent; initialize() turns the module's Activity and Context factories
 * into memoizing providers, while getContext() reaches through to the parent instead. Each
 * inject(...) overload either does nothing or forwards to a matching injectX helper, which builds
 * fresh presenters with no-argument constructors and hands each one to a static method on that
 * fragment's injector class. No presenter is cached or passed the Context or Activity held here,
 * so neither different fragments nor repeated calls on one fragment ever share a presenter.
 */
package app.injector;

import android.app.Activity;
import android.content.Context;

import app.presenter.LoginPresenter;
import app.presenter.VersionPresenter;

import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.CarLostPresenter;
import app.presenter2.CarShareListPresenter;
import app.presenter2.CarSharePresenter;
import app.presenter2.CarTransferPresenter;
import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;
import app.presenter2.IconListPresenter;
import app.presenter2.LikePresenter;
import app.presenter2.MarkListPresenter;
import app.presenter2.MedalPresenter;
import app.presenter2.MessageListPresenter;
import app.presenter2.MessagePresenter;
import app.presenter2.MileageRankingPresenter;
import app.presenter2.MusicPlanPresenter;
import app.presenter2.MyInfoPresenter;
import app.presenter2.PushSettingPresenter;
import app.presenter2.PushSettingPresenter2;
import app.presenter2.SmartListPresenter;
import app.presenter2.SoundFilePresenter;
import app.presenter2.SoundListPresenter;
import app.presenter2.SoundPresenter;

import app.presenter3.FaqListPresenter;
import app.presenter3.LkPayPresenter;
import app.presenter3.OrderListPresenter;
import app.presenter3.OrderPresenter;
import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import com.brimetor.ecooter.injector.component.ApplicationComponent;
import com.brimetor.ecooter.injector.component.FragmentComponent;
import com.brimetor.ecooter.ui.fragment.NetErrorFragment;
import com.brimetor.ecooter.ui.fragment.NoDataFragment;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragment;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragmentMembersInjector;
import com.brimetor.ecooter.ui.fragment.discover.DiscoverListFragment;
import com.brimetor.ecooter.ui.fragment.factorytest.SearchBlueListFragment;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragmentMembersInjector;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;
import com.brimetor.ecooter.ui.fragment.home.HomeTitleFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragmentMembersInjector;
import com.brimetor.ecooter.ui.fragment.home.RandomMatrixFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.SimpleUIFragment;
import com.brimetor.ecooter.ui.fragment.home.SimpleUIFragmentMembersInjector;
import com.brimetor.ecooter.ui.fragment.home.yiku.CarInfoYiKuFragment;
import com.brimetor.ecooter.ui.fragment.home.yiku.CarInfoYiKuFragment_MembersInjector;
import com.brimetor.ecooter.ui.fragment.home.yiku.HomeTitleYiKuFragment;
import com.brimetor.ecooter.ui.fragment.home.yiku.StoreFragment;
import com.brimetor.ecooter.ui.fragment.location.NearCarListFragment;
import com.brimetor.ecooter.ui.fragment.my.CarListFragment;
import com.brimetor.ecooter.ui.fragment.my.CarListFragmentExt;
import com.brimetor.ecooter.ui.fragment.my.CarLossListFragment;
import com.brimetor.ecooter.ui.fragment.my.CarShareListFragment;
import com.brimetor.ecooter.ui.fragment.my.ChangeNameListFragment;
import com.brimetor.ecooter.ui.fragment.my.LocationLogoListFragment;
import com.brimetor.ecooter.ui.fragment.my.MedalListFragment;
import com.brimetor.ecooter.ui.fragment.my.MessageListFragment;
import com.brimetor.ecooter.ui.fragment.my.MileageRankingListFragment;
import com.brimetor.ecooter.ui.fragment.my.MusicFileListFragment;
import com.brimetor.ecooter.ui.fragment.my.MusicPlanListFragment;
import com.brimetor.ecooter.ui.fragment.my.PushSettingListFragment;
import com.brimetor.ecooter.ui.fragment.my.SmartSettingListFragment;
import com.brimetor.ecooter.ui.fragment.my.SoundListFragment;
import com.brimetor.ecooter.ui.fragment.service.FaqListFragment;
import com.brimetor.ecooter.ui.fragment.service.ServiceListFragment;
import com.brimetor.ecooter.ui.fragment.service.SmartOrderListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import o5.DiscoverListFragmentInjector;
import app.injection2.SearchBlueListFragmentInjector;

import history.DrivingHistoryFragment;
import history.DrivingHistoryInjector;
import history.NearCarListFragmentInjector;

import app.di.CarListExtInjector;
import app.di.CarListInjector;
import app.di.CarLossListInjector;
import app.di.CarShareListInjector;
import app.di.ChangeNameListInjector;
import app.di.LocationLogoListInjector;
import app.di.MarkListFragment;
import app.di.MarkListFragmentInjector;
import app.di.MedalListInjector;
import app.di.MessageListInjector;
import app.di.MileageRankingListInjector;
import app.di.MusicFileListInjector;
import app.di.MusicPlanListInjector;
import app.di.PushSettingListInjector;
import app.di.SmartSettingListInjector;
import app.di.SoundListInjector;

import s5.FaqListInjector;
import s5.ServiceListInjector;
import s5.SmartOrderListInjector;

import v4.FragmentModule;
import v4.FragmentModule_ProvideActivityFactory;
import v4.FragmentModule_ProvideContextFactory;

import app.discover.presenter.DiscoverInfoPresenter;
import app.discover.presenter.DiscoverListPresenter;

import factory.bluetooth.BlueTestPresenter;
import factory.bluetooth.CarStatePresenter;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.CarLockPresenter;
import app.presenter.car.DrivingHistoryPresenter;
import app.presenter.car.HistoryLocationPresenter;
import app.presenter.car.LocationPresenter;
import app.presenter.car.NearCarPresenter;
import app.presenter.car.WeatherPresenter;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Lazily yields the Activity from FragmentModule; DoubleCheck memoizes it, so getActivity
     * returns one object for the whole life of this component.
     */
    public Provider<Activity> provideActivityProvider;
    /**
     * Parent graph, fixed by the constructor; only getContext reads it.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * Holds the FragmentModule's Context, not the parent's: getActivityContext reads this
     * provider, while getContext ignores it and asks the parent.
     */
    public Provider<Context> provideContextProvider;

    public DaggerFragmentComponent(FragmentModule fragmentModule, ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;

        // initialize only builds providers; no module method runs until the first getActivity or
        // getActivityContext call.
        initialize(fragmentModule, applicationComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final FragmentModule fragmentModule, final ApplicationComponent applicationComponent) {
        // Each factory is wrapped so its module method runs on the first get() and that result is
        // returned on every later get(); two components built from the same module each keep their
        // own cached result.
        this.provideContextProvider = DoubleCheck.provider(FragmentModule_ProvideContextFactory.create(fragmentModule));
        this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModule));
    }

    @Override
    public Context getContext() {
        // Returns the application-wide Context from the parent rather than the module's; a null
        // from the parent throws NullPointerException carrying this message instead of being
        // returned.
        return Preconditions.checkNotNull(applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Activity getActivity() {
        // Same Activity on every call for this component, taken from the memoized provider.
        return provideActivityProvider.get();
    }

    @Override
    public Context getActivityContext() {
        // Module-supplied Context, memoized the same way as the Activity, and separate from the
        // parent's Context that getContext returns.
        return provideContextProvider.get();
    }

    /**
     * Empty: DiscoverFragment receives no members from this component.
     */
    @Override
    public void inject(DiscoverFragment instance) {
    }

    @Override
    public void inject(CarInfoFragment instance) {
        // Like every non-empty overload, this discards the helper's return value, which is just
        // the instance passed in.
        injectCarInfoFragment(instance);
    }

    @Override
    public void inject(SimpleUIFragment instance) {
        injectSimpleUIFragment(instance);
    }

    /**
     * Empty, as is the NoDataFragment overload below: neither error nor no-data fragment gets any
     * presenter.
     */
    @Override
    public void inject(NetErrorFragment instance) {
    }

    @Override
    public void inject(NoDataFragment instance) {
    }

    @Override
    public void inject(LoginFragment instance) {
        // Forwards to the login helper, which sets three presenters.
        injectLoginFragment(instance);
    }

    @Override
    public void inject(MyInfoFragment instance) {
        injectMyInfoFragment(instance);
    }

    @Override
    public void inject(MessageListFragment instance) {
        injectMessageListFragment(instance);
    }

    @Override
    public void inject(DrivingHistoryFragment instance) {
        injectDrivingHistoryFragment(instance);
    }

    @Override
    public void inject(CarListFragment instance) {
        // CarListFragment and CarListFragmentExt reach different helpers even though their wiring
        // matches.
        injectCarListFragment(instance);
    }

    @Override
    public void inject(CarListFragmentExt instance) {
        injectCarListFragmentExt(instance);
    }

    @Override
    public void inject(CarShareListFragment instance) {
        injectCarShareListFragment(instance);
    }

    @Override
    public void inject(ServiceListFragment instance) {
        injectServiceListFragment(instance);
    }

    @Override
    public void inject(ChangeNameListFragment instance) {
        injectChangeNameListFragment(instance);
    }

    @Override
    public void inject(MusicPlanListFragment instance) {
        injectMusicPlanListFragment(instance);
    }

    @Override
    public void inject(MusicFileListFragment instance) {
        injectMusicFileListFragment(instance);
    }

    @Override
    public void inject(SmartSettingListFragment instance) {
        injectSmartSettingListFragment(instance);
    }

    @Override
    public void inject(SoundListFragment instance) {
        injectSoundListFragment(instance);
    }

    @Override
    public void inject(CarLossListFragment instance) {
        injectCarLossListFragment(instance);
    }

    @Override
    public void inject(PushSettingListFragment instance) {
        injectPushSettingListFragment(instance);
    }

    @Override
    public void inject(SearchBlueListFragment instance) {
        // Forwards to a helper that sets a single presenter.
        injectSearchBlueListFragment(instance);
    }

    @Override
    public void inject(MileageRankingListFragment instance) {
        injectMileageRankingListFragment(instance);
    }

    @Override
    public void inject(DiscoverListFragment instance) {
        injectDiscoverListFragment(instance);
    }

    @Override
    public void inject(FaqListFragment instance) {
        injectFaqListFragment(instance);
    }

    @Override
    public void inject(MarkListFragment markListFragment) {
        // Forwards to injectMarkListFragment, which sets one MarkListPresenter.
        injectMarkListFragment(markListFragment);

    }

    @Override
    public void inject(MedalListFragment medalListFragment) {
        injectMedalListFragment(medalListFragment);
    }

    @Override
    public void inject(LocationLogoListFragment locationLogoListFragment) {
        injectLocationLogoListFragment(locationLogoListFragment);
    }

    @Override
    public void inject(NearCarListFragment nearCarListFragment) {
        // Forwards to the near-car helper, which sets three presenters.
        injectNearCarListFragment(nearCarListFragment);
    }

    @Override
    public void inject(SmartOrderListFragment smartOrderListFragment) {
        injectSmartOrderListFragment(smartOrderListFragment);
    }

    /**
     * Another no-op; RandomMatrixFragment, ServiceInfoFragment, HomeTitleFragment,
     * HomeTitleYiKuFragment and StoreFragment all pass through untouched, making eight empty
     * overloads in all with DiscoverFragment, NetErrorFragment and NoDataFragment.
     */
    @Override
    public void inject(RandomMatrixFragment instance) {
    }

    @Override
    public void inject(ServiceInfoFragment instance) {
    }

    @Override
    public void inject(HomeTitleFragment instance) {
    }

    @Override
    public void inject(HomeTitleYiKuFragment instance) {
    }

    @Override
    public void inject(StoreFragment instance) {
    }

    @Override
    public void inject(CarInfoYiKuFragment instance) {
        // Routes to the YiKu helper, whose presenter set is not identical to
        // injectCarInfoFragment's.
        injectCarInfoYiKuFragment(instance);
    }

    /**
     * Eleven new presenters per call. Injecting the same fragment twice hands it eleven new
     * objects.
     */
    public final CarInfoFragment injectCarInfoFragment(CarInfoFragment instance) {
        // None of these presenters receives the Context or Activity held by this component; the
        // BluetoothPresenter set through injectControlPresenter is an object separate from the
        // BluetoothPresenters built for any other fragment.
        CarInfoFragmentMembersInjector.injectCarInfoPresenter(instance, new CarInfoPresenter());
        CarInfoFragmentMembersInjector.injectCarListPresenter(instance, new CarListPresenter());
        CarInfoFragmentMembersInjector.injectWeatherPresenter(instance, new WeatherPresenter());
        CarInfoFragmentMembersInjector.injectLocationPresenter(instance, new LocationPresenter());
        CarInfoFragmentMembersInjector.injectControlPresenter(instance, new BluetoothPresenter());
        CarInfoFragmentMembersInjector.injectVersionPresenter(instance, new VersionPresenter());
        CarInfoFragmentMembersInjector.injectDownloadPresenter(instance, new FileDownPresenter());
        CarInfoFragmentMembersInjector.injectCarSwitchPresenter(instance, new ChooseCarPresenter());
        CarInfoFragmentMembersInjector.injectCarStatePresenter(instance, new CarStatePresenter());
        CarInfoFragmentMembersInjector.injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
        CarInfoFragmentMembersInjector.injectLkPayPresenter(instance, new LkPayPresenter());
        return instance;
    }

    /**
     * Twelve new presenters: the CarInfoFragment set minus WeatherPresenter, plus MyInfoPresenter
     * and LoginPresenter. Several land in slots named unlike their type, e.g. LkPayPresenter
     * through injectSimPresenter, MyInfoPresenter through injectUserPresenter and LoginPresenter
     * through injectLogoutPresenter.
     */
    public final SimpleUIFragment injectSimpleUIFragment(SimpleUIFragment instance) {
        SimpleUIFragmentMembersInjector.injectCarInfoPresenter(instance, new CarInfoPresenter());
        SimpleUIFragmentMembersInjector.injectCarListPresenter(instance, new CarListPresenter());
        SimpleUIFragmentMembersInjector.injectLocationPresenter(instance, new LocationPresenter());
        SimpleUIFragmentMembersInjector.injectCarControlPresenter(instance, new BluetoothPresenter());
        SimpleUIFragmentMembersInjector.injectVersionPresenter(instance, new VersionPresenter());
        SimpleUIFragmentMembersInjector.injectDownloadPresenter(instance, new FileDownPresenter());
        SimpleUIFragmentMembersInjector.injectCarSwitchPresenter(instance, new ChooseCarPresenter());
        SimpleUIFragmentMembersInjector.injectCarStatePresenter(instance, new CarStatePresenter());
        SimpleUIFragmentMembersInjector.injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
        SimpleUIFragmentMembersInjector.injectSimPresenter(instance, new LkPayPresenter());
        SimpleUIFragmentMembersInjector.injectUserPresenter(instance, new MyInfoPresenter());
        SimpleUIFragmentMembersInjector.injectLogoutPresenter(instance, new LoginPresenter());
        return instance;
    }

    /**
     * Three presenters; the VersionPresenter and FileDownPresenter here are the same types
     * CarInfoFragment and SimpleUIFragment receive, but distinct objects.
     */
    public final LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragmentMembersInjector.injectLoginPresenter(instance, new LoginPresenter());
        LoginFragmentMembersInjector.injectVersionPresenter(instance, new VersionPresenter());
        LoginFragmentMembersInjector.injectFileDownPresenter(instance, new FileDownPresenter());
        return instance;
    }

    /**
     * MyInfoFragment and SimpleUIFragment both receive a MyInfoPresenter and a LoginPresenter,
     * each through its own injector class and as its own instances.
     */
    public final MyInfoFragment injectMyInfoFragment(MyInfoFragment instance) {
        MyInfoFragmentMembersInjector.injectPresenter(instance, new MyInfoPresenter());
        MyInfoFragmentMembersInjector.injectLoginPresenter(instance, new LoginPresenter());
        return instance;
    }

    /**
     * MessageListPresenter fills the list slot and MessagePresenter the detail slot; both are new
     * on each call.
     */
    public final MessageListFragment injectMessageListFragment(MessageListFragment instance) {
        MessageListInjector.injectMessageListPresenter(instance, new MessageListPresenter());
        MessageListInjector.injectMessageDetailPresenter(instance, new MessagePresenter());
        return instance;
    }

    /**
     * The delete slot receives a HistoryLocationPresenter, not a second DrivingHistoryPresenter.
     */
    public final DrivingHistoryFragment injectDrivingHistoryFragment(DrivingHistoryFragment instance) {
        DrivingHistoryInjector.injectHistoryPresenter(instance, new DrivingHistoryPresenter());
        DrivingHistoryInjector.injectDeletePresenter(instance, new HistoryLocationPresenter());
        return instance;
    }

    /**
     * The car-list slot receives a CarSharePresenter, not a CarListPresenter, and the ext slot a
     * ChooseCarPresenter; go by these types when reading the fragment.
     */
    public final CarListFragment injectCarListFragment(CarListFragment instance) {
        CarListInjector.injectCarListPresenter(instance, new CarSharePresenter());
        CarListInjector.injectCarListExtPresenter(instance, new ChooseCarPresenter());
        return instance;
    }

    /**
     * Same two presenter types as injectCarListFragment but set through CarListExtInjector, so a
     * change to one helper does not carry over to the other.
     */
    public final CarListFragmentExt injectCarListFragmentExt(CarListFragmentExt instance) {
        CarListExtInjector.injectCarListPresenter(instance, new CarSharePresenter());
        CarListExtInjector.injectCarListExtPresenter(instance, new ChooseCarPresenter());
        return instance;
    }

    /**
     * One presenter, CarShareListPresenter, distinct from the CarSharePresenter given to the
     * car-list fragments.
     */
    public final CarShareListFragment injectCarShareListFragment(CarShareListFragment instance) {
        CarShareListInjector.injectCarSharePresenter(instance, new CarShareListPresenter());
        return instance;
    }

    /**
     * ServiceListFragment gets its own LocationPresenter, separate from those held by
     * CarInfoFragment, SimpleUIFragment, NearCarListFragment and CarInfoYiKuFragment.
     */
    public final ServiceListFragment injectServiceListFragment(ServiceListFragment instance) {
        ServiceListInjector.injectServicePresenter(instance, new StoreListPresenter());
        ServiceListInjector.injectLocationPresenter(instance, new LocationPresenter());
        ServiceListInjector.injectCollectPresenter(instance, new ServiceCollectPresenter());
        return instance;
    }

    /**
     * The change-name slot receives a CarTransferPresenter.
     */
    public final ChangeNameListFragment injectChangeNameListFragment(ChangeNameListFragment instance) {
        ChangeNameListInjector.injectChangeNamePresenter(instance, new CarTransferPresenter());
        return instance;
    }

    /**
     * MusicPlanListFragment, SmartSettingListFragment and SoundListFragment each receive their own
     * BluetoothPresenter, so Bluetooth state held in one presenter is not seen by the others.
     */
    public final MusicPlanListFragment injectMusicPlanListFragment(MusicPlanListFragment instance) {
        MusicPlanListInjector.injectMusicPlanPresenter(instance, new MusicPlanPresenter());
        MusicPlanListInjector.injectBluetoothPresenter(instance, new BluetoothPresenter());
        return instance;
    }

    /**
     * No BluetoothPresenter here: only a SoundFilePresenter and a SoundPresenter.
     */
    public final MusicFileListFragment injectMusicFileListFragment(MusicFileListFragment instance) {
        MusicFileListInjector.injectSoundFilePresenter(instance, new SoundFilePresenter());
        MusicFileListInjector.injectSoundPresenter(instance, new SoundPresenter());
        return instance;
    }

    /**
     * Same SoundPresenter-plus-BluetoothPresenter pair as injectSoundListFragment; only the list
     * presenter differs, SmartListPresenter here and SoundListPresenter there.
     */
    public final SmartSettingListFragment injectSmartSettingListFragment(SmartSettingListFragment instance) {
        SmartSettingListInjector.injectSmartSettingListPresenter(instance, new SmartListPresenter());
        SmartSettingListInjector.injectSmartSettingDetailPresenter(instance, new SoundPresenter());
        SmartSettingListInjector.injectSmartSettingPresenter(instance, new BluetoothPresenter());
        return instance;
    }

    public final SoundListFragment injectSoundListFragment(SoundListFragment instance) {
        // The list slot takes a SoundListPresenter, the detail slot a SoundPresenter and the
        // setting slot a BluetoothPresenter.
        SoundListInjector.injectSoundListPresenter(instance, new SoundListPresenter());
        SoundListInjector.injectSoundDetailPresenter(instance, new SoundPresenter());
        SoundListInjector.injectSoundSettingPresenter(instance, new BluetoothPresenter());
        return instance;
    }

    /**
     * A single CarLostPresenter fills the loss slot.
     */
    public final CarLossListFragment injectCarLossListFragment(CarLossListFragment instance) {
        CarLossListInjector.injectCarLossPresenter(instance, new CarLostPresenter());
        return instance;
    }

    /**
     * Two distinct presenter types: PushSettingPresenter fills the push slot and
     * PushSettingPresenter2 the operate slot.
     */
    public final PushSettingListFragment injectPushSettingListFragment(PushSettingListFragment instance) {
        PushSettingListInjector.injectPushPresenter(instance, new PushSettingPresenter());
        PushSettingListInjector.injectOperatePresenter(instance, new PushSettingPresenter2());
        return instance;
    }

    /**
     * The only presenter is BlueTestPresenter.
     */
    public final SearchBlueListFragment injectSearchBlueListFragment(SearchBlueListFragment instance) {
        SearchBlueListFragmentInjector.injectBlueTestPresenter(instance, new BlueTestPresenter());
        return instance;
    }

    /**
     * LikePresenter is built only in this helper.
     */
    public final MileageRankingListFragment injectMileageRankingListFragment(MileageRankingListFragment instance) {
        MileageRankingListInjector.injectMileageListPresenter(instance, new MileageRankingPresenter());
        MileageRankingListInjector.injectLikePresenter(instance, new LikePresenter());
        return instance;
    }

    /**
     * Both presenters come from the discover presenter package, while DiscoverFragment itself
     * receives nothing because its overload is empty.
     */
    public final DiscoverListFragment injectDiscoverListFragment(DiscoverListFragment instance) {
        DiscoverListFragmentInjector.injectDiscoverPresenter(instance, new DiscoverListPresenter());
        DiscoverListFragmentInjector.injectInfoPresenter(instance, new DiscoverInfoPresenter());
        return instance;
    }

    /**
     * A single FaqListPresenter, new on each call.
     */
    public final FaqListFragment injectFaqListFragment(FaqListFragment instance) {
        FaqListInjector.injectPresenter(instance, new FaqListPresenter());
        return instance;
    }

    /**
     * A single MarkListPresenter, new on each call.
     */
    public final MarkListFragment injectMarkListFragment(MarkListFragment instance) {
        MarkListFragmentInjector.injectPresenter(instance, new MarkListPresenter());
        return instance;
    }


    /**
     * A single MedalPresenter fills the medal slot.
     */
    public final MedalListFragment injectMedalListFragment(MedalListFragment instance) {
        MedalListInjector.injectMedalPresenter(instance, new MedalPresenter());
        return instance;
    }

    /**
     * The location-logo slot receives an IconListPresenter.
     */
    public final LocationLogoListFragment injectLocationLogoListFragment(LocationLogoListFragment instance) {
        LocationLogoListInjector.injectLocationLogoPresenter(instance, new IconListPresenter());
        return instance;
    }

    /**
     * Three presenters; NearCarPresenter and CarLockPresenter are built only here, and the
     * LocationPresenter is again a separate instance.
     */
    public final NearCarListFragment injectNearCarListFragment(NearCarListFragment instance) {
        NearCarListFragmentInjector.injectNearCarPresenter(instance, new NearCarPresenter());
        NearCarListFragmentInjector.injectCarLockPresenter(instance, new CarLockPresenter());
        NearCarListFragmentInjector.injectLocationPresenter(instance, new LocationPresenter());
        return instance;
    }

    /**
     * The same presenter types as injectCarInfoFragment, in the same order, except
     * CarInfoDetailPresenter: ten in all.
     */
    public final CarInfoYiKuFragment injectCarInfoYiKuFragment(CarInfoYiKuFragment instance) {
        CarInfoYiKuFragment_MembersInjector.injectCarInfoPresenter(instance, new CarInfoPresenter());
        CarInfoYiKuFragment_MembersInjector.injectCarListPresenter(instance, new CarListPresenter());
        CarInfoYiKuFragment_MembersInjector.injectWeatherPresenter(instance, new WeatherPresenter());
        CarInfoYiKuFragment_MembersInjector.injectLocationPresenter(instance, new LocationPresenter());
        CarInfoYiKuFragment_MembersInjector.injectControllerPresenter(instance, new BluetoothPresenter());
        CarInfoYiKuFragment_MembersInjector.injectVersionPresenter(instance, new VersionPresenter());
        CarInfoYiKuFragment_MembersInjector.injectDownloadPresenter(instance, new FileDownPresenter());
        CarInfoYiKuFragment_MembersInjector.injectCarSwitchPresenter(instance, new ChooseCarPresenter());
        CarInfoYiKuFragment_MembersInjector.injectCarStatePresenter(instance, new CarStatePresenter());
        CarInfoYiKuFragment_MembersInjector.injectLkPayPresenter(instance, new LkPayPresenter());
        return instance;
    }


    /**
     * The list slot takes an OrderListPresenter and the order slot an OrderPresenter, both new on
     * each call.
     */
    public final SmartOrderListFragment injectSmartOrderListFragment(SmartOrderListFragment instance) {
        SmartOrderListInjector.injectListPresenter(instance, new OrderListPresenter());
        SmartOrderListInjector.injectOrderPresenter(instance, new OrderPresenter());
        return instance;
    }

    /**
     * Collects both inputs; the setters may be called in any order, and a later call to either
     * replaces the earlier value.
     */
    public static final class Builder {
        public FragmentModule fragmentModule;
        public ApplicationComponent applicationComponent;

        public Builder() {
        }

        public FragmentComponent build() {
            // Fails with IllegalStateException naming the missing type if either setter was never
            // called; a reused Builder gives a new component on each build, all sharing the same
            // module and parent.
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerFragmentComponent(fragmentModule, applicationComponent);
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected here with NullPointerException, before build() is reached.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }


        public Builder fragmentModule(FragmentModule fragmentModule) {
            // Same null rule as the parent setter; the module is not called until the component's
            // providers are first read.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }
    }
}
