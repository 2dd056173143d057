/*
 * Dagger component interface for the activity layer. Dagger generates an implementation that
 * resolves each activity's @Inject members from ActivityModule and from the bindings that
 * ApplicationComponent exposes. An activity gets its dependencies when a component is built, with
 * an ApplicationComponent instance supplied as the dependency, and the activity passes itself to
 * the matching inject overload. The three provision methods let other code pull the Activity and
 * the two qualified Contexts out of the same graph. Objects bound with @ActivityScope are created
 * once per component instance and shared by everything injected through that instance.
 */
package com.brimetor.ecooter.injector.component;

import android.app.Activity;
import android.content.Context;

import com.brimetor.ecooter.injector.ActivityScope;
import com.brimetor.ecooter.injector.Named;
import com.brimetor.ecooter.ui.activity.LoadingActivity;
import com.brimetor.ecooter.ui.activity.LoadingGuideActivity;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.ui.activity.SuccessInfoActivity;
import com.brimetor.ecooter.ui.activity.discover.DiscoverCollectListActivity;
import com.brimetor.ecooter.ui.activity.discover.DiscoverInfoActivity;
import com.brimetor.ecooter.ui.activity.factorytest.SetTestSNActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestBlueSearchListActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestLBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestPlusBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestSelfBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationActivity;
import com.brimetor.ecooter.ui.activity.location.CarLocationGoogleMapActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.activity.location.HistoryGoogleLocationActivity;
import com.brimetor.ecooter.ui.activity.location.HistoryLocationActivity;
import com.brimetor.ecooter.ui.activity.location.NearCarListActivity;
import com.brimetor.ecooter.ui.activity.login.BindSNActivity;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivity;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.activity.login.RegisterActivity;
import com.brimetor.ecooter.ui.activity.login.SetNewPwdActivity;
import com.brimetor.ecooter.ui.activity.login.SetNickActivity;
import com.brimetor.ecooter.ui.activity.login.UpdateUsernameActivity;
import com.brimetor.ecooter.ui.activity.my.BatteryInfoActivity;
import com.brimetor.ecooter.ui.activity.my.CarChangeName2Activity;
import com.brimetor.ecooter.ui.activity.my.CarChangeNameActivity;
import com.brimetor.ecooter.ui.activity.my.CarChangeNameListActivity;
import com.brimetor.ecooter.ui.activity.my.CarInfoDetailActivity;
import com.brimetor.ecooter.ui.activity.my.CarInfoEditActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.CarLossListActivity;
import com.brimetor.ecooter.ui.activity.my.CarLossReport2Activity;
import com.brimetor.ecooter.ui.activity.my.CarLossReport2GoogleMapActivity;
import com.brimetor.ecooter.ui.activity.my.CarLossReportActivity;
import com.brimetor.ecooter.ui.activity.my.CarShareActivity;
import com.brimetor.ecooter.ui.activity.my.CarShareListActivity;
import com.brimetor.ecooter.ui.activity.my.CarVersionInfoActivity;
import com.brimetor.ecooter.ui.activity.my.CarVersionInfoDetailActivity;
import com.brimetor.ecooter.ui.activity.my.CarVersionUpdateActivity;
import com.brimetor.ecooter.ui.activity.my.DashboardUpdateActivity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfo2Activity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoActivity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoDetail2Activity;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoDetailActivity;
import com.brimetor.ecooter.ui.activity.my.EditMusicPlanActivity;
import com.brimetor.ecooter.ui.activity.my.FeedbackActivity;
import com.brimetor.ecooter.ui.activity.my.LocationLogoActivity;
import com.brimetor.ecooter.ui.activity.my.MarkActivity;
import com.brimetor.ecooter.ui.activity.my.MedalActivity;
import com.brimetor.ecooter.ui.activity.my.MessageListActivity;
import com.brimetor.ecooter.ui.activity.my.MileageRankingActivity;
import com.brimetor.ecooter.ui.activity.my.MsgInfoActivity;
import com.brimetor.ecooter.ui.activity.my.MusicPlanInfoActivity;
import com.brimetor.ecooter.ui.activity.my.MusicPlanSettingActivity;
import com.brimetor.ecooter.ui.activity.my.OtaActivity;
import com.brimetor.ecooter.ui.activity.my.PushSettingActivity;
import com.brimetor.ecooter.ui.activity.my.RankingActivity;
import com.brimetor.ecooter.ui.activity.my.ScreenMirroring2Activity;
import com.brimetor.ecooter.ui.activity.my.ScreenMirroringActivity;
import com.brimetor.ecooter.ui.activity.my.SetLightActivity;
import com.brimetor.ecooter.ui.activity.my.SetSecurityActivity;
import com.brimetor.ecooter.ui.activity.my.SetTyreActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.activity.my.SettingAreaActivity;
import com.brimetor.ecooter.ui.activity.my.SettingCarActivity;
import com.brimetor.ecooter.ui.activity.my.SettingLanguageActivity;
import com.brimetor.ecooter.ui.activity.my.SmartSettingActivity;
import com.brimetor.ecooter.ui.activity.my.SoundListActivity;
import com.brimetor.ecooter.ui.activity.my.TotalMileageActivity;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import com.brimetor.ecooter.ui.activity.my.UserInfoActivity;
import com.brimetor.ecooter.ui.activity.my.VersionInfoActivity;
import com.brimetor.ecooter.ui.activity.my.VisitorUserInfoActivity;
import com.brimetor.ecooter.ui.activity.service.FaqInfoActivity;
import com.brimetor.ecooter.ui.activity.service.FaqListActivity;
import com.brimetor.ecooter.ui.activity.service.PayWebActivity;
import com.brimetor.ecooter.ui.activity.service.RepairActivity;
import com.brimetor.ecooter.ui.activity.service.ServiceGoogleMapListActivity;
import com.brimetor.ecooter.ui.activity.service.ServiceListActivity;
import com.brimetor.ecooter.ui.activity.service.ServiceMapListActivity;
import com.brimetor.ecooter.ui.activity.service.ServiceSearchListActivity;
import com.brimetor.ecooter.ui.activity.service.SmartOrderListActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServiceActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServicePayActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServicePayResultActivity;
import com.brimetor.ecooter.ui.activity.yiku.YiKuMainActivity;

import dagger.Component;

import v4.ActivityModule;

@ActivityScope
@Component(dependencies = ApplicationComponent.class,
        modules = ActivityModule.class)
public interface ActivityComponent {
    Activity getActivity();

    /**
     * This is the same key as ApplicationComponent.context(), so the dependency can satisfy it.
     * Binding the same qualified key in ActivityModule as well would be a duplicate-binding error.
     */
    @Named("Application")
    Context getApplicationContext();

    @Named("Activity")
    Context getActivityContext();

    void inject(LoadingActivity activity);

    void inject(LoadingGuideActivity activity);

    void inject(MWebViewActivity activity);

    void inject(MainActivity activity);

    void inject(SimpleUIActivity activity);

    void inject(SuccessInfoActivity activity);

    void inject(DiscoverCollectListActivity activity);

    void inject(DiscoverInfoActivity activity);

    /**
     * The factorytest activities each get their own overload. Overloads are chosen at compile time
     * by the argument's static type. Passing a subclass where only its superclass has an overload
     * injects only the superclass's fields and silently leaves the subclass's own fields null.
     */
    void inject(SetTestSNActivity activity);

    void inject(TestBlueInfoActivity activity);

    void inject(TestBlueSearchListActivity activity);

    void inject(TestLBlueInfoActivity activity);

    void inject(TestPlusBlueInfoActivity activity);

    void inject(TestSelfBlueInfoActivity activity);

    /**
     * The map-specific variants, such as CarLocationGoogleMapActivity beside CarLocationActivity,
     * are separate classes. Each one needs its own entry even if the two share a base class.
     */
    void inject(CarLocationActivity activity);

    void inject(CarLocationGoogleMapActivity activity);

    void inject(DrivingHistoryActivity activity);

    void inject(HistoryGoogleLocationActivity activity);

    void inject(HistoryLocationActivity activity);

    void inject(NearCarListActivity activity);

    /**
     * Adding a new activity takes two steps: add an overload here and call inject on the instance.
     * Leaving out the overload only causes a compile error at the call site when no supertype
     * overload applies.
     */
    void inject(BindSNActivity activity);

    void inject(ForgotPwdActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(SetNewPwdActivity activity);

    void inject(SetNickActivity activity);

    void inject(UpdateUsernameActivity activity);

    void inject(BatteryInfoActivity activity);

    void inject(CarChangeName2Activity activity);

    void inject(CarChangeNameActivity activity);

    void inject(CarChangeNameListActivity activity);

    void inject(CarInfoDetailActivity activity);

    void inject(CarInfoEditActivity activity);

    void inject(CarListActivity activity);

    void inject(CarLossListActivity activity);

    void inject(CarLossReport2Activity activity);

    void inject(CarLossReport2GoogleMapActivity activity);

    void inject(CarLossReportActivity activity);

    void inject(CarShareActivity activity);

    void inject(CarShareListActivity activity);

    void inject(CarVersionInfoActivity activity);

    void inject(CarVersionInfoDetailActivity activity);

    void inject(CarVersionUpdateActivity activity);

    void inject(DashboardUpdateActivity activity);

    void inject(DashboardVersionInfo2Activity activity);

    void inject(DashboardVersionInfoActivity activity);

    void inject(DashboardVersionInfoDetail2Activity activity);

    void inject(DashboardVersionInfoDetailActivity activity);

    /**
     * Overloads are grouped and ordered as in the imports, by package and then by name. The order
     * has no effect on Dagger, but an overload with the same parameter type declared twice does
     * not compile.
     */
    void inject(EditMusicPlanActivity activity);

    void inject(FeedbackActivity activity);

    void inject(LocationLogoActivity activity);

    void inject(MarkActivity activity);

    void inject(MedalActivity activity);

    void inject(MessageListActivity activity);

    void inject(MileageRankingActivity activity);

    void inject(MsgInfoActivity activity);

    void inject(MusicPlanInfoActivity activity);

    void inject(MusicPlanSettingActivity activity);

    void inject(OtaActivity activity);

    void inject(PushSettingActivity activity);

    void inject(RankingActivity activity);

    void inject(ScreenMirroring2Activity activity);

    void inject(ScreenMirroringActivity activity);

    void inject(SetLightActivity activity);

    void inject(SetSecurityActivity activity);

    void inject(SetTyreActivity activity);

    void inject(SettingActivity activity);

    void inject(SettingAreaActivity activity);

    void inject(SettingCarActivity activity);

    void inject(SettingLanguageActivity activity);

    void inject(SmartSettingActivity activity);

    void inject(SoundListActivity activity);

    void inject(TotalMileageActivity activity);

    void inject(TyreActivity activity);

    void inject(UserInfoActivity activity);

    void inject(VersionInfoActivity activity);

    void inject(VisitorUserInfoActivity activity);

    void inject(FaqInfoActivity activity);

    void inject(FaqListActivity activity);

    void inject(PayWebActivity activity);

    void inject(RepairActivity activity);

    void inject(ServiceGoogleMapListActivity activity);

    void inject(ServiceListActivity activity);

    void inject(ServiceMapListActivity activity);

    void inject(ServiceSearchListActivity activity);

    void inject(SmartOrderListActivity activity);

    void inject(SmartServiceActivity activity);

    void inject(SmartServicePayActivity activity);

    void inject(SmartServicePayResultActivity activity);

    /**
     * The last overload, for the yiku package. Any new activity package should be added here
     * together with its import.
     */
    void inject(YiKuMainActivity activity);
}
