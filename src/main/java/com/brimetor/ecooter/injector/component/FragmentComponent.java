/*
 * Dagger component for fragments, built like ActivityComponent but with FragmentModule and its own
 * FragmentScope. A fragment is filled in by passing it to the inject overload for its exact class.
 * The three provision methods expose the Activity and the two qualified Contexts from the same
 * graph. The component depends on ApplicationComponent directly rather than on ActivityComponent,
 * so nothing bound with ActivityScope reaches fragments.
 */
package com.brimetor.ecooter.injector.component;

import android.app.Activity;
import android.content.Context;

import com.brimetor.ecooter.injector.FragmentScope;
import com.brimetor.ecooter.injector.Named;
import com.brimetor.ecooter.ui.fragment.NetErrorFragment;
import com.brimetor.ecooter.ui.fragment.NoDataFragment;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragment;
import com.brimetor.ecooter.ui.fragment.discover.DiscoverListFragment;
import com.brimetor.ecooter.ui.fragment.factorytest.SearchBlueListFragment;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.DiscoverFragment;
import com.brimetor.ecooter.ui.fragment.home.HomeTitleFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.SimpleUIFragment;
import com.brimetor.ecooter.ui.fragment.home.RandomMatrixFragment;
import com.brimetor.ecooter.ui.fragment.home.yiku.CarInfoYiKuFragment;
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

import dagger.Component;

import history.DrivingHistoryFragment;

import app.di.MarkListFragment;

import v4.FragmentModule;

@FragmentScope
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * As on the activity side, this Activity has to be bound in FragmentModule because the
     * dependency exposes none, and Dagger rejects the component at compile time if it is missing.
     */
    Activity getActivity();
    @Named("Activity")
    Context getActivityContext();
    /**
     * This method is named getContext here but getApplicationContext in ActivityComponent. The
     * method name plays no part in resolution; the qualified type is the key, and both methods ask
     * for that same key.
     */
    @Named("Application")
    Context getContext();

    /**
     * Each overload injects only the members declared by the parameter's static class and its
     * superclasses. It must run before any injected field is read.
     */
    void inject(NetErrorFragment fragment);

    void inject(NoDataFragment fragment);

    void inject(LoginFragment fragment);

    void inject(DiscoverListFragment fragment);

    void inject(SearchBlueListFragment fragment);

    void inject(CarInfoFragment fragment);

    void inject(DiscoverFragment fragment);

    void inject(HomeTitleFragment fragment);

    void inject(MyInfoFragment fragment);

    void inject(ServiceInfoFragment fragment);

    void inject(SimpleUIFragment fragment);

    void inject(RandomMatrixFragment fragment);

    void inject(CarInfoYiKuFragment fragment);

    void inject(HomeTitleYiKuFragment fragment);

    void inject(StoreFragment fragment);

    void inject(NearCarListFragment fragment);


    void inject(CarListFragment fragment);

    void inject(CarListFragmentExt fragment);

    void inject(CarLossListFragment fragment);

    void inject(CarShareListFragment fragment);

    void inject(ChangeNameListFragment fragment);

    void inject(LocationLogoListFragment fragment);

    void inject(MedalListFragment fragment);

    void inject(MessageListFragment fragment);

    void inject(MileageRankingListFragment fragment);

    void inject(MusicFileListFragment fragment);

    void inject(MusicPlanListFragment fragment);

    void inject(PushSettingListFragment fragment);

    void inject(SmartSettingListFragment fragment);

    void inject(SoundListFragment fragment);

    void inject(FaqListFragment fragment);

    void inject(ServiceListFragment fragment);

    void inject(SmartOrderListFragment fragment);

    void inject(DrivingHistoryFragment fragment);

    void inject(MarkListFragment fragment);
}
