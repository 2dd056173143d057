/*
 * Builds the object graph for individual screens: for each supported activity type it creates new
 * presenter objects and passes them, with the activity, to static injector helpers. Each injectX
 * method does the same first step, handing a new CastScreenPresenter to
 * BaseActivityMembersInjector.injectActivityDependency. It then adds that screen's own presenters
 * and returns the same activity, and the public inject overloads call these methods and drop the
 * result. No presenter is cached or shared, so a second injection creates fresh instances again.
 * Only the activity and its context are memoized, through DoubleCheck providers taken from an
 * ActivityModule; the application context is fetched from the ApplicationComponent on every
 * request. Instances come from Builder, which needs both inputs set before build.
 */
package app.injector;

import android.app.Activity;
import android.content.Context;

import app.discover.presenter.DiscoverInfoPresenter;

import app.presenter.BindSnPresenter;
import app.presenter.GetVerificationCodePresenter;
import app.presenter.RegisterPresenter;
import app.presenter.SetNewPwdPresenter;
import app.presenter.SetNickPresenter;
import app.presenter.ValidateCodePresenter;
import app.presenter.VersionPresenter;

import app.presenter.car.BindPhonePresenter;
import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarLockPresenter;
import app.presenter.car.HistoryLocationPresenter;
import app.presenter.car.LocationPresenter;

import app.presenter2.AuthPresenter;
import app.presenter2.BatteryPresenter;
import app.presenter2.BluetoothPresenter;
import app.presenter2.BluetoothSearchPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.CarSharePresenter;
import app.presenter2.CarShareManagePresenter;
import app.presenter2.CastScreenPresenter;
import app.presenter2.DashboardUpdatePresenter;
import app.presenter2.FeedbackPresenter;
import app.presenter2.FileDownPresenter;
import app.presenter2.IconDetailPresenter;
import app.presenter2.LikePresenter;
import app.presenter2.MessagePresenter;
import app.presenter2.MyInfoPresenter;
import app.presenter2.RemoteLockPresenter;
import app.presenter2.ScreenMirrorPresenter;
import app.presenter2.SoundPresenter;
import app.presenter2.TotalMileagePresenter;
import app.presenter2.TyrePresenter;
import app.presenter2.UserInfoPresenter;

import app.presenter3.CarLossStep1Presenter;
import app.presenter3.CarLossStep2Presenter;
import app.presenter3.CarTransferStep1Presenter;
import app.presenter3.CarTransferStep2Presenter;
import app.presenter3.LkPayPresenter;
import app.presenter3.OrderPresenter;
import app.presenter3.RepairPresenter;
import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import app.injection.BaseActivityMembersInjector;

import factory.bluetooth.CarStatePresenter;
import factory.bluetooth.ControllerPresenter;

import injection.DiscoverInfoInjector;

import injector.factorytest.SetTestSNActivityInjector;
import injector.factorytest.TestBlueInfoActivityInjector;
import injector.factorytest.TestBlueSearchListActivityInjector;
import injector.factorytest.TestLBlueInfoActivityInjector;
import injector.factorytest.TestPlusBlueInfoActivityInjector;
import injector.factorytest.TestSelfBlueInfoActivityInjector;

import ui.injector.PayWebActivityInjector;
import ui.injector.RepairActivityInjector;
import ui.injector.ServiceGoogleMapListActivityInjector;
import ui.injector.ServiceMapListActivityInjector;
import ui.injector.SmartServiceActivityInjector;
import ui.injector.SmartServicePayActivityInjector;

import com.brimetor.ecooter.ui.activity.login.BindSNActivityMembersInjector;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivityMembersInjector;
import com.brimetor.ecooter.ui.activity.login.RegisterActivityMembersInjector;
import com.brimetor.ecooter.ui.activity.login.SetNewPwdActivityMembersInjector;
import com.brimetor.ecooter.ui.activity.login.SetNickActivityMembersInjector;
import com.brimetor.ecooter.ui.activity.login.UpdateUsernameActivityMembersInjector;

import locationinjector.CarLocationActivityInjector;
import locationinjector.CarLocationGoogleMapActivityInjector;
import locationinjector.HistoryGoogleLocationActivityInjector;
import locationinjector.HistoryLocationActivityInjector;

import myinjector.BatteryInfoActivityInjector;
import myinjector.CarChangeName2ActivityInjector;
import myinjector.CarChangeNameActivityInjector;
import myinjector.CarInfoDetailActivityInjector;
import myinjector.CarInfoEditActivityInjector;
import myinjector.CarLossReport2ActivityInjector;
import myinjector.CarLossReport2GoogleMapActivityInjector;
import myinjector.CarLossReportActivityInjector;
import myinjector.CarShareActivityInjector;
import myinjector.CarVersionInfoDetailActivityInjector;
import myinjector.CarVersionUpdateActivityInjector;
import myinjector.DashboardUpdateActivityInjector;
import myinjector.DashboardVersionInfoDetail2ActivityInjector;
import myinjector.DashboardVersionInfoDetailActivityInjector;
import myinjector.EditMusicPlanActivityInjector;
import myinjector.FeedbackActivityInjector;
import myinjector.LocationLogoActivityInjector;
import myinjector.MedalActivityInjector;
import myinjector.MsgInfoActivityInjector;
import myinjector.MusicPlanInfoActivityInjector;
import myinjector.OtaActivityInjector;
import myinjector.ScreenMirroringActivityInjector;
import myinjector.SetLightActivityInjector;
import myinjector.SetSecurityActivityInjector;
import myinjector.SetTyreActivityInjector;
import myinjector.SettingActivityInjector;
import myinjector.TotalMileageActivityInjector;
import myinjector.TyreActivityInjector;
import myinjector.UserInfoActivityInjector;
import myinjector.VersionInfoActivityInjector;
import myinjector.VisitorUserInfoActivityInjector;

import com.brimetor.ecooter.injector.component.ActivityComponent;
import com.brimetor.ecooter.injector.component.ApplicationComponent;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import v4.ActivityContextFactory;
import v4.ActivityFactory;
import v4.ActivityModule;

/**
 * Implements ActivityComponent with three fields of state: two providers created once in
 * initialize and the application component passed in at construction.
 */
public final class ActivityComponentImpl
  implements ActivityComponent
{
  /**
   * Memoized by DoubleCheck in initialize, so every get on this component returns the same Context
   * object. It is non-final because it is assigned in initialize rather than directly in the
   * constructor.
   */
  public Provider<Context> activityContextProvider;
  /**
   * Also wrapped by DoubleCheck, so the ActivityModule factory behind it runs at most once per
   * component instance, however many times getActivity is called.
   */
  public Provider<Activity> activityProvider;
  /**
   * Kept only so that getApplicationContext can ask it for a context on each call; nothing here
   * copies or caches that context.
   */
  public final ApplicationComponent applicationComponent;
  
  /**
   * Assigns applicationComponent before calling initialize, so both providers and the application
   * component are ready before any getter can run. Builder.build has already rejected null
   * arguments on its path into this constructor.
   */
  public ActivityComponentImpl(ActivityModule paramActivityModule, ApplicationComponent paramApplicationComponent)
  {
    this.applicationComponent = paramApplicationComponent;
    initialize(paramActivityModule, paramApplicationComponent);
  }
  
  /**
   * Starts a fresh Builder with both inputs unset; build fails unless appModule and
   * applicationComponent have each been called first.
   */
  public static Builder builder()
  {
    return new Builder();
  }
  
  /**
   * Only the shared base step applies here: one new CastScreenPresenter is handed to the activity,
   * and no screen-specific presenter is supplied.
   */
  public final DiscoverCollectListActivity injectDiscoverCollectListActivity(DiscoverCollectListActivity paramDiscoverCollectListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDiscoverCollectListActivity, new CastScreenPresenter());
    return paramDiscoverCollectListActivity;
  }
  
  /**
   * The base step runs first. Then DiscoverInfoInjector.injectPresenter gives the activity its own new
   * DiscoverInfoPresenter.
   */
  public final DiscoverInfoActivity injectDiscoverInfoActivity(DiscoverInfoActivity paramDiscoverInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDiscoverInfoActivity, new CastScreenPresenter());
    DiscoverInfoInjector.injectPresenter(paramDiscoverInfoActivity, new DiscoverInfoPresenter());
    return paramDiscoverInfoActivity;
  }
  
  /**
   * Base step only. The activity gets its own CastScreenPresenter, and no location or history
   * presenter is created for this screen.
   */
  public final DrivingHistoryActivity injectDrivingHistoryActivity(DrivingHistoryActivity paramDrivingHistoryActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDrivingHistoryActivity, new CastScreenPresenter());
    return paramDrivingHistoryActivity;
  }
  
  /**
   * Receives only the base CastScreenPresenter; returns the same FaqInfoActivity reference it was
   * given.
   */
  public final FaqInfoActivity injectFaqInfoActivity(FaqInfoActivity paramFaqInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramFaqInfoActivity, new CastScreenPresenter());
    return paramFaqInfoActivity;
  }
  
  /**
   * Same base-only wiring as FaqInfoActivity, but with a separate CastScreenPresenter instance.
   */
  public final FaqListActivity injectFaqListActivity(FaqListActivity paramFaqListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramFaqListActivity, new CastScreenPresenter());
    return paramFaqListActivity;
  }
  
  /**
   * Base step only. Each call builds a new CastScreenPresenter, so re-injecting a recreated
   * LoadingActivity never reuses the earlier presenter.
   */
  public final LoadingActivity injectLoadingActivity(LoadingActivity paramLoadingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramLoadingActivity, new CastScreenPresenter());
    return paramLoadingActivity;
  }
  
  /**
   * Receives the base CastScreenPresenter and nothing more.
   */
  public final LoadingGuideActivity injectLoadingGuideActivity(LoadingGuideActivity paramLoadingGuideActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramLoadingGuideActivity, new CastScreenPresenter());
    return paramLoadingGuideActivity;
  }
  
  /**
   * Base step only; no login-specific presenter is created here, unlike the register and password
   * screens below.
   */
  public final LoginActivity injectLoginActivity(LoginActivity paramLoginActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramLoginActivity, new CastScreenPresenter());
    return paramLoginActivity;
  }
  
  /**
   * Base-only wiring with a fresh CastScreenPresenter.
   */
  public final YiKuMainActivity injectYiKuMainActivity(YiKuMainActivity paramYiKuMainActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramYiKuMainActivity, new CastScreenPresenter());
    return paramYiKuMainActivity;
  }
  
  /**
   * Receives one CastScreenPresenter through the base injector and returns the same instance.
   */
  public final MWebViewActivity injectMWebViewActivity(MWebViewActivity paramMWebViewActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMWebViewActivity, new CastScreenPresenter());
    return paramMWebViewActivity;
  }
  
  /**
   * Base step only; MainActivity gets a CastScreenPresenter of its own, not shared with any other
   * screen injected by this component.
   */
  public final MainActivity injectMainActivity(MainActivity paramMainActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMainActivity, new CastScreenPresenter());
    return paramMainActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final MarkActivity injectMarkActivity(MarkActivity paramMarkActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMarkActivity, new CastScreenPresenter());
    return paramMarkActivity;
  }
  
  /**
   * Base step only. The message presenter is supplied only to MsgInfoActivity, not to this list
   * screen.
   */
  public final MessageListActivity injectMessageListActivity(MessageListActivity paramMessageListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMessageListActivity, new CastScreenPresenter());
    return paramMessageListActivity;
  }
  
  /**
   * Base-only wiring with a new CastScreenPresenter.
   */
  public final MileageRankingActivity injectMileageRankingActivity(MileageRankingActivity paramMileageRankingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMileageRankingActivity, new CastScreenPresenter());
    return paramMileageRankingActivity;
  }
  
  /**
   * Base step only, while the neighbouring music plan screens also receive a BluetoothPresenter.
   */
  public final MusicPlanSettingActivity injectMusicPlanSettingActivity(MusicPlanSettingActivity paramMusicPlanSettingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMusicPlanSettingActivity, new CastScreenPresenter());
    return paramMusicPlanSettingActivity;
  }
  
  /**
   * Receives just the base CastScreenPresenter.
   */
  public final NearCarListActivity injectNearCarListActivity(NearCarListActivity paramNearCarListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramNearCarListActivity, new CastScreenPresenter());
    return paramNearCarListActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final PushSettingActivity injectPushSettingActivity(PushSettingActivity paramPushSettingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramPushSettingActivity, new CastScreenPresenter());
    return paramPushSettingActivity;
  }
  
  /**
   * Base step only; returns the argument unchanged apart from that injection.
   */
  public final RankingActivity injectRankingActivity(RankingActivity paramRankingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramRankingActivity, new CastScreenPresenter());
    return paramRankingActivity;
  }
  
  /**
   * Base step only, unlike ScreenMirroringActivity, which also receives a ScreenMirrorPresenter.
   */
  public final ScreenMirroring2Activity injectScreenMirroring2Activity(ScreenMirroring2Activity paramScreenMirroring2Activity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramScreenMirroring2Activity, new CastScreenPresenter());
    return paramScreenMirroring2Activity;
  }
  
  /**
   * Base-only wiring.
   */
  public final SettingAreaActivity injectSettingAreaActivity(SettingAreaActivity paramSettingAreaActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSettingAreaActivity, new CastScreenPresenter());
    return paramSettingAreaActivity;
  }
  
  /**
   * Base-only wiring with its own CastScreenPresenter.
   */
  public final SettingCarActivity injectSettingCarActivity(SettingCarActivity paramSettingCarActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSettingCarActivity, new CastScreenPresenter());
    return paramSettingCarActivity;
  }
  
  /**
   * Receives the base CastScreenPresenter only.
   */
  public final SettingLanguageActivity injectSettingLanguageActivity(SettingLanguageActivity paramSettingLanguageActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSettingLanguageActivity, new CastScreenPresenter());
    return paramSettingLanguageActivity;
  }
  
  /**
   * Base step only.
   */
  public final SimpleUIActivity injectSimpleUIActivity(SimpleUIActivity paramSimpleUIActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSimpleUIActivity, new CastScreenPresenter());
    return paramSimpleUIActivity;
  }
  
  /**
   * Base-only wiring; returns the same SuccessInfoActivity.
   */
  public final SuccessInfoActivity injectSuccessInfoActivity(SuccessInfoActivity paramSuccessInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSuccessInfoActivity, new CastScreenPresenter());
    return paramSuccessInfoActivity;
  }
  
  /**
   * Two new objects per call: the base CastScreenPresenter, then a BatteryPresenter through
   * BatteryInfoActivityInjector.
   */
  public final BatteryInfoActivity injectBatteryInfoActivity(BatteryInfoActivity paramBatteryInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramBatteryInfoActivity, new CastScreenPresenter());
    BatteryInfoActivityInjector.injectBatteryPresenter(paramBatteryInfoActivity, new BatteryPresenter());
    return paramBatteryInfoActivity;
  }
  
  /**
   * After the base step, BindSNActivityMembersInjector.injectPresenter receives a new
   * BindSnPresenter.
   */
  public final BindSNActivity injectBindSNActivity(BindSNActivity paramBindSNActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramBindSNActivity, new CastScreenPresenter());
    BindSNActivityMembersInjector.injectPresenter(paramBindSNActivity, new BindSnPresenter());
    return paramBindSNActivity;
  }
  
  /**
   * Three instances in total: base CastScreenPresenter, a CarTransferStep2Presenter, then a
   * GetVerificationCodePresenter. The two screen-specific calls exchange no values, so each
   * presenter stands alone.
   */
  public final CarChangeName2Activity injectCarChangeName2Activity(CarChangeName2Activity paramCarChangeName2Activity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarChangeName2Activity, new CastScreenPresenter());
    CarChangeName2ActivityInjector.injectCarTransferStep2Presenter(paramCarChangeName2Activity, new CarTransferStep2Presenter());
    CarChangeName2ActivityInjector.injectGetVerificationCodePresenter(paramCarChangeName2Activity, new GetVerificationCodePresenter());
    return paramCarChangeName2Activity;
  }
  
  /**
   * Injects four presenters: base CastScreenPresenter, then GetVerificationCodePresenter,
   * CarTransferStep1Presenter and CarSharePresenter, each a new instance created at the point of
   * its call.
   */
  public final CarChangeNameActivity injectCarChangeNameActivity(CarChangeNameActivity paramCarChangeNameActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarChangeNameActivity, new CastScreenPresenter());
    CarChangeNameActivityInjector.injectGetVerificationCodePresenter(paramCarChangeNameActivity, new GetVerificationCodePresenter());
    CarChangeNameActivityInjector.injectCarTransferStep1Presenter(paramCarChangeNameActivity, new CarTransferStep1Presenter());
    CarChangeNameActivityInjector.injectCarSharePresenter(paramCarChangeNameActivity, new CarSharePresenter());
    return paramCarChangeNameActivity;
  }
  
  /**
   * Base step only; the list screen gets none of the transfer presenters used by the two
   * CarChangeName screens.
   */
  public final CarChangeNameListActivity injectCarChangeNameListActivity(CarChangeNameListActivity paramCarChangeNameListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarChangeNameListActivity, new CastScreenPresenter());
    return paramCarChangeNameListActivity;
  }
  
  /**
   * The most heavily wired screen here, with six new objects per call: the base
   * CastScreenPresenter plus CarInfoDetailPresenter, RemoteLockPresenter,
   * GetVerificationCodePresenter, AuthPresenter and BluetoothPresenter, in that order.
   */
  public final CarInfoDetailActivity injectCarInfoDetailActivity(CarInfoDetailActivity paramCarInfoDetailActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarInfoDetailActivity, new CastScreenPresenter());
    CarInfoDetailActivityInjector.injectCarInfoDetailPresenter(paramCarInfoDetailActivity, new CarInfoDetailPresenter());
    CarInfoDetailActivityInjector.injectRemoteLockPresenter(paramCarInfoDetailActivity, new RemoteLockPresenter());
    CarInfoDetailActivityInjector.injectGetVerificationCodePresenter(paramCarInfoDetailActivity, new GetVerificationCodePresenter());
    CarInfoDetailActivityInjector.injectAuthPresenter(paramCarInfoDetailActivity, new AuthPresenter());
    CarInfoDetailActivityInjector.injectBluetoothPresenter(paramCarInfoDetailActivity, new BluetoothPresenter());
    return paramCarInfoDetailActivity;
  }
  
  /**
   * Receives the base presenter and a CarInfoDetailPresenter. That is the same presenter type
   * CarInfoDetailActivity and OtaActivity get, but always a separate instance.
   */
  public final CarInfoEditActivity injectCarInfoEditActivity(CarInfoEditActivity paramCarInfoEditActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarInfoEditActivity, new CastScreenPresenter());
    CarInfoEditActivityInjector.injectCarInfoDetailPresenter(paramCarInfoEditActivity, new CarInfoDetailPresenter());
    return paramCarInfoEditActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final CarListActivity injectCarListActivity(CarListActivity paramCarListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarListActivity, new CastScreenPresenter());
    return paramCarListActivity;
  }
  
  /**
   * After the base step, CarLocationActivityInjector.injectCarInfoPresenter gets a new
   * CarInfoPresenter.
   */
  public final CarLocationActivity injectCarLocationActivity(CarLocationActivity paramCarLocationActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarLocationActivity, new CastScreenPresenter());
    CarLocationActivityInjector.injectCarInfoPresenter(paramCarLocationActivity, new CarInfoPresenter());
    return paramCarLocationActivity;
  }
  
  /**
   * Wired exactly like CarLocationActivity, through CarLocationGoogleMapActivityInjector instead;
   * changes to one location screen's wiring likely need mirroring in the other.
   */
  public final CarLocationGoogleMapActivity injectCarLocationGoogleMapActivity(CarLocationGoogleMapActivity paramCarLocationGoogleMapActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarLocationGoogleMapActivity, new CastScreenPresenter());
    CarLocationGoogleMapActivityInjector.injectCarInfoPresenter(paramCarLocationGoogleMapActivity, new CarInfoPresenter());
    return paramCarLocationGoogleMapActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final CarLossListActivity injectCarLossListActivity(CarLossListActivity paramCarLossListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarLossListActivity, new CastScreenPresenter());
    return paramCarLossListActivity;
  }
  
  /**
   * Base step, then CarLossStep2Presenter, CarSharePresenter and LocationPresenter, giving four
   * objects per call; the Google map variant below repeats this set.
   */
  public final CarLossReport2Activity injectCarLossReport2Activity(CarLossReport2Activity paramCarLossReport2Activity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarLossReport2Activity, new CastScreenPresenter());
    CarLossReport2ActivityInjector.injectCarLossStep2Presenter(paramCarLossReport2Activity, new CarLossStep2Presenter());
    CarLossReport2ActivityInjector.injectCarSharePresenter(paramCarLossReport2Activity, new CarSharePresenter());
    CarLossReport2ActivityInjector.injectLocationPresenter(paramCarLossReport2Activity, new LocationPresenter());
    return paramCarLossReport2Activity;
  }
  
  /**
   * Same three screen-specific presenter types and order as CarLossReport2Activity, passed through
   * its own injector class.
   */
  public final CarLossReport2GoogleMapActivity injectCarLossReport2GoogleMapActivity(CarLossReport2GoogleMapActivity paramCarLossReport2GoogleMapActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarLossReport2GoogleMapActivity, new CastScreenPresenter());
    CarLossReport2GoogleMapActivityInjector.injectCarLossStep2Presenter(paramCarLossReport2GoogleMapActivity, new CarLossStep2Presenter());
    CarLossReport2GoogleMapActivityInjector.injectCarSharePresenter(paramCarLossReport2GoogleMapActivity, new CarSharePresenter());
    CarLossReport2GoogleMapActivityInjector.injectLocationPresenter(paramCarLossReport2GoogleMapActivity, new LocationPresenter());
    return paramCarLossReport2GoogleMapActivity;
  }
  
  /**
   * Base step, then GetVerificationCodePresenter and CarLossStep1Presenter; step 2 of the loss
   * report uses the other two CarLossReport2 screens.
   */
  public final CarLossReportActivity injectCarLossReportActivity(CarLossReportActivity paramCarLossReportActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarLossReportActivity, new CastScreenPresenter());
    CarLossReportActivityInjector.injectGetVerificationCodePresenter(paramCarLossReportActivity, new GetVerificationCodePresenter());
    CarLossReportActivityInjector.injectCarLossStep1Presenter(paramCarLossReportActivity, new CarLossStep1Presenter());
    return paramCarLossReportActivity;
  }
  
  /**
   * After the base step, a new CarShareManagePresenter goes through CarShareActivityInjector.
   */
  public final CarShareActivity injectCarShareActivity(CarShareActivity paramCarShareActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarShareActivity, new CastScreenPresenter());
    CarShareActivityInjector.injectCarShareManagePresenter(paramCarShareActivity, new CarShareManagePresenter());
    return paramCarShareActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final CarShareListActivity injectCarShareListActivity(CarShareListActivity paramCarShareListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarShareListActivity, new CastScreenPresenter());
    return paramCarShareListActivity;
  }
  
  /**
   * Base step only; the detail and update screens are the ones that receive Bluetooth and download
   * presenters.
   */
  public final CarVersionInfoActivity injectCarVersionInfoActivity(CarVersionInfoActivity paramCarVersionInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarVersionInfoActivity, new CastScreenPresenter());
    return paramCarVersionInfoActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter followed by a FileDownPresenter.
   */
  public final CarVersionInfoDetailActivity injectCarVersionInfoDetailActivity(CarVersionInfoDetailActivity paramCarVersionInfoDetailActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarVersionInfoDetailActivity, new CastScreenPresenter());
    CarVersionInfoDetailActivityInjector.injectBluetoothPresenter(paramCarVersionInfoDetailActivity, new BluetoothPresenter());
    CarVersionInfoDetailActivityInjector.injectFileDownPresenter(paramCarVersionInfoDetailActivity, new FileDownPresenter());
    return paramCarVersionInfoDetailActivity;
  }
  
  /**
   * Same pair as CarVersionInfoDetailActivity, BluetoothPresenter then FileDownPresenter, via
   * CarVersionUpdateActivityInjector.
   */
  public final CarVersionUpdateActivity injectCarVersionUpdateActivity(CarVersionUpdateActivity paramCarVersionUpdateActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramCarVersionUpdateActivity, new CastScreenPresenter());
    CarVersionUpdateActivityInjector.injectBluetoothPresenter(paramCarVersionUpdateActivity, new BluetoothPresenter());
    CarVersionUpdateActivityInjector.injectFileDownPresenter(paramCarVersionUpdateActivity, new FileDownPresenter());
    return paramCarVersionUpdateActivity;
  }
  
  /**
   * Base step, then a single DashboardUpdatePresenter.
   */
  public final DashboardUpdateActivity injectDashboardUpdateActivity(DashboardUpdateActivity paramDashboardUpdateActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDashboardUpdateActivity, new CastScreenPresenter());
    DashboardUpdateActivityInjector.injectDashboardUpdatePresenter(paramDashboardUpdateActivity, new DashboardUpdatePresenter());
    return paramDashboardUpdateActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final DashboardVersionInfo2Activity injectDashboardVersionInfo2Activity(DashboardVersionInfo2Activity paramDashboardVersionInfo2Activity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDashboardVersionInfo2Activity, new CastScreenPresenter());
    return paramDashboardVersionInfo2Activity;
  }
  
  /**
   * Base-only wiring with a new CastScreenPresenter.
   */
  public final DashboardVersionInfoActivity injectDashboardVersionInfoActivity(DashboardVersionInfoActivity paramDashboardVersionInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDashboardVersionInfoActivity, new CastScreenPresenter());
    return paramDashboardVersionInfoActivity;
  }
  
  /**
   * Base step, then FileDownPresenter and DashboardUpdatePresenter. This is identical in types and
   * order to DashboardVersionInfoDetailActivity.
   */
  public final DashboardVersionInfoDetail2Activity injectDashboardVersionInfoDetail2Activity(DashboardVersionInfoDetail2Activity paramDashboardVersionInfoDetail2Activity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDashboardVersionInfoDetail2Activity, new CastScreenPresenter());
    DashboardVersionInfoDetail2ActivityInjector.injectFileDownPresenter(paramDashboardVersionInfoDetail2Activity, new FileDownPresenter());
    DashboardVersionInfoDetail2ActivityInjector.injectDashboardUpdatePresenter(paramDashboardVersionInfoDetail2Activity, new DashboardUpdatePresenter());
    return paramDashboardVersionInfoDetail2Activity;
  }
  
  /**
   * Base step, then FileDownPresenter before DashboardUpdatePresenter, each created fresh per
   * call.
   */
  public final DashboardVersionInfoDetailActivity injectDashboardVersionInfoDetailActivity(DashboardVersionInfoDetailActivity paramDashboardVersionInfoDetailActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramDashboardVersionInfoDetailActivity, new CastScreenPresenter());
    DashboardVersionInfoDetailActivityInjector.injectFileDownPresenter(paramDashboardVersionInfoDetailActivity, new FileDownPresenter());
    DashboardVersionInfoDetailActivityInjector.injectDashboardUpdatePresenter(paramDashboardVersionInfoDetailActivity, new DashboardUpdatePresenter());
    return paramDashboardVersionInfoDetailActivity;
  }
  
  /**
   * Base step, then SoundPresenter and BluetoothPresenter, for three presenter instances in total.
   */
  public final EditMusicPlanActivity injectEditMusicPlanActivity(EditMusicPlanActivity paramEditMusicPlanActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramEditMusicPlanActivity, new CastScreenPresenter());
    EditMusicPlanActivityInjector.injectSoundPresenter(paramEditMusicPlanActivity, new SoundPresenter());
    EditMusicPlanActivityInjector.injectBluetoothPresenter(paramEditMusicPlanActivity, new BluetoothPresenter());
    return paramEditMusicPlanActivity;
  }
  
  /**
   * After the base step, FeedbackActivityInjector receives a new FeedbackPresenter.
   */
  public final FeedbackActivity injectFeedbackActivity(FeedbackActivity paramFeedbackActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramFeedbackActivity, new CastScreenPresenter());
    FeedbackActivityInjector.injectFeedbackPresenter(paramFeedbackActivity, new FeedbackPresenter());
    return paramFeedbackActivity;
  }
  
  /**
   * Base step, then three calls: injectVerCodePresenter gets a GetVerificationCodePresenter and
   * injectBluetoothPresenter a BluetoothPresenter. injectSetPwdPresenter receives a
   * ValidateCodePresenter, not a SetNewPwdPresenter, so the parameter type of that injector
   * decides what may be passed.
   */
  public final ForgotPwdActivity injectForgotPwdActivity(ForgotPwdActivity paramForgotPwdActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramForgotPwdActivity, new CastScreenPresenter());
    ForgotPwdActivityMembersInjector.injectVerCodePresenter(paramForgotPwdActivity, new GetVerificationCodePresenter());
    ForgotPwdActivityMembersInjector.injectBluetoothPresenter(paramForgotPwdActivity, new BluetoothPresenter());
    ForgotPwdActivityMembersInjector.injectSetPwdPresenter(paramForgotPwdActivity, new ValidateCodePresenter());
    return paramForgotPwdActivity;
  }
  
  /**
   * Base step, then a HistoryLocationPresenter through the Google-location injector.
   */
  public final HistoryGoogleLocationActivity injectHistoryGoogleLocationActivity(HistoryGoogleLocationActivity paramHistoryGoogleLocationActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramHistoryGoogleLocationActivity, new CastScreenPresenter());
    HistoryGoogleLocationActivityInjector.injectHistoryLocationPresenter(paramHistoryGoogleLocationActivity, new HistoryLocationPresenter());
    return paramHistoryGoogleLocationActivity;
  }
  
  /**
   * Same wiring as HistoryGoogleLocationActivity, via HistoryLocationActivityInjector.
   */
  public final HistoryLocationActivity injectHistoryLocationActivity(HistoryLocationActivity paramHistoryLocationActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramHistoryLocationActivity, new CastScreenPresenter());
    HistoryLocationActivityInjector.injectHistoryLocationPresenter(paramHistoryLocationActivity, new HistoryLocationPresenter());
    return paramHistoryLocationActivity;
  }
  
  /**
   * After the base step, an IconDetailPresenter is handed over through
   * LocationLogoActivityInjector.
   */
  public final LocationLogoActivity injectLocationLogoActivity(LocationLogoActivity paramLocationLogoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramLocationLogoActivity, new CastScreenPresenter());
    LocationLogoActivityInjector.injectIconDetailPresenter(paramLocationLogoActivity, new IconDetailPresenter());
    return paramLocationLogoActivity;
  }
  
  /**
   * Base step, then a LikePresenter; VisitorUserInfoActivity also receives a LikePresenter, but
   * never this instance.
   */
  public final MedalActivity injectMedalActivity(MedalActivity paramMedalActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMedalActivity, new CastScreenPresenter());
    MedalActivityInjector.injectLikePresenter(paramMedalActivity, new LikePresenter());
    return paramMedalActivity;
  }
  
  /**
   * Base step, then a new MessagePresenter.
   */
  public final MsgInfoActivity injectMsgInfoActivity(MsgInfoActivity paramMsgInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMsgInfoActivity, new CastScreenPresenter());
    MsgInfoActivityInjector.injectMessagePresenter(paramMsgInfoActivity, new MessagePresenter());
    return paramMsgInfoActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter only, whereas EditMusicPlanActivity also gets a
   * SoundPresenter.
   */
  public final MusicPlanInfoActivity injectMusicPlanInfoActivity(MusicPlanInfoActivity paramMusicPlanInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramMusicPlanInfoActivity, new CastScreenPresenter());
    MusicPlanInfoActivityInjector.injectBluetoothPresenter(paramMusicPlanInfoActivity, new BluetoothPresenter());
    return paramMusicPlanInfoActivity;
  }
  
  /**
   * After the base step, OtaActivityInjector receives a CarInfoDetailPresenter.
   */
  public final OtaActivity injectOtaActivity(OtaActivity paramOtaActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramOtaActivity, new CastScreenPresenter());
    OtaActivityInjector.injectCarInfoDetailPresenter(paramOtaActivity, new CarInfoDetailPresenter());
    return paramOtaActivity;
  }
  
  /**
   * Base step, then PayWebActivityInjector.injectPresenter gets an LkPayPresenter.
   */
  public final PayWebActivity injectPayWebActivity(PayWebActivity paramPayWebActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramPayWebActivity, new CastScreenPresenter());
    PayWebActivityInjector.injectPresenter(paramPayWebActivity, new LkPayPresenter());
    return paramPayWebActivity;
  }
  
  /**
   * Base step, then a RegisterPresenter, followed by a GetVerificationCodePresenter through
   * injectVerCodePresenter.
   */
  public final RegisterActivity injectRegisterActivity(RegisterActivity paramRegisterActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramRegisterActivity, new CastScreenPresenter());
    RegisterActivityMembersInjector.injectRegisterPresenter(paramRegisterActivity, new RegisterPresenter());
    RegisterActivityMembersInjector.injectVerCodePresenter(paramRegisterActivity, new GetVerificationCodePresenter());
    return paramRegisterActivity;
  }
  
  /**
   * Base step, then a RepairPresenter. injectCarListPresenter is given a CarSharePresenter, so
   * that injector accepts that type.
   */
  public final RepairActivity injectRepairActivity(RepairActivity paramRepairActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramRepairActivity, new CastScreenPresenter());
    RepairActivityInjector.injectRepairPresenter(paramRepairActivity, new RepairPresenter());
    RepairActivityInjector.injectCarListPresenter(paramRepairActivity, new CarSharePresenter());
    return paramRepairActivity;
  }
  
  /**
   * Base step, then a ScreenMirrorPresenter; ScreenMirroring2Activity gets only the base step.
   */
  public final ScreenMirroringActivity injectScreenMirroringActivity(ScreenMirroringActivity paramScreenMirroringActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramScreenMirroringActivity, new CastScreenPresenter());
    ScreenMirroringActivityInjector.injectScreenMirrorPresenter(paramScreenMirroringActivity, new ScreenMirrorPresenter());
    return paramScreenMirroringActivity;
  }
  
  /**
   * Base step, then StoreListPresenter, LocationPresenter and ServiceCollectPresenter, four
   * objects in total. ServiceMapListActivity receives the same three types under different
   * injector method names.
   */
  public final ServiceGoogleMapListActivity injectServiceGoogleMapListActivity(ServiceGoogleMapListActivity paramServiceGoogleMapListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramServiceGoogleMapListActivity, new CastScreenPresenter());
    ServiceGoogleMapListActivityInjector.injectStoreListPresenter(paramServiceGoogleMapListActivity, new StoreListPresenter());
    ServiceGoogleMapListActivityInjector.injectLocationPresenter(paramServiceGoogleMapListActivity, new LocationPresenter());
    ServiceGoogleMapListActivityInjector.injectServiceCollectPresenter(paramServiceGoogleMapListActivity, new ServiceCollectPresenter());
    return paramServiceGoogleMapListActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final ServiceListActivity injectServiceListActivity(ServiceListActivity paramServiceListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramServiceListActivity, new CastScreenPresenter());
    return paramServiceListActivity;
  }
  
  /**
   * Same presenter types as ServiceGoogleMapListActivity, but through injectListPresenter,
   * injectLocationPresenter and injectCollectPresenter on ServiceMapListActivityInjector.
   */
  public final ServiceMapListActivity injectServiceMapListActivity(ServiceMapListActivity paramServiceMapListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramServiceMapListActivity, new CastScreenPresenter());
    ServiceMapListActivityInjector.injectListPresenter(paramServiceMapListActivity, new StoreListPresenter());
    ServiceMapListActivityInjector.injectLocationPresenter(paramServiceMapListActivity, new LocationPresenter());
    ServiceMapListActivityInjector.injectCollectPresenter(paramServiceMapListActivity, new ServiceCollectPresenter());
    return paramServiceMapListActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final ServiceSearchListActivity injectServiceSearchListActivity(ServiceSearchListActivity paramServiceSearchListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramServiceSearchListActivity, new CastScreenPresenter());
    return paramServiceSearchListActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter.
   */
  public final SetLightActivity injectSetLightActivity(SetLightActivity paramSetLightActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSetLightActivity, new CastScreenPresenter());
    SetLightActivityInjector.injectBluetoothPresenter(paramSetLightActivity, new BluetoothPresenter());
    return paramSetLightActivity;
  }
  
  /**
   * Base step, then a SetNewPwdPresenter through SetNewPwdActivityMembersInjector.
   */
  public final SetNewPwdActivity injectSetNewPwdActivity(SetNewPwdActivity paramSetNewPwdActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSetNewPwdActivity, new CastScreenPresenter());
    SetNewPwdActivityMembersInjector.injectSetNewPwdPresenter(paramSetNewPwdActivity, new SetNewPwdPresenter());
    return paramSetNewPwdActivity;
  }
  
  /**
   * Base step, then a SetNickPresenter.
   */
  public final SetNickActivity injectSetNickActivity(SetNickActivity paramSetNickActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSetNickActivity, new CastScreenPresenter());
    SetNickActivityMembersInjector.injectSetNickPresenter(paramSetNickActivity, new SetNickPresenter());
    return paramSetNickActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter, like SetLightActivity.
   */
  public final SetSecurityActivity injectSetSecurityActivity(SetSecurityActivity paramSetSecurityActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSetSecurityActivity, new CastScreenPresenter());
    SetSecurityActivityInjector.injectBluetoothPresenter(paramSetSecurityActivity, new BluetoothPresenter());
    return paramSetSecurityActivity;
  }
  
  /**
   * Base step, then an app BluetoothPresenter and a ControllerPresenter from factory.bluetooth.
   */
  public final SetTestSNActivity injectSetTestSNActivity(SetTestSNActivity paramSetTestSNActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSetTestSNActivity, new CastScreenPresenter());
    SetTestSNActivityInjector.injectBluetoothPresenter(paramSetTestSNActivity, new BluetoothPresenter());
    SetTestSNActivityInjector.injectControllerPresenter(paramSetTestSNActivity, new ControllerPresenter());
    return paramSetTestSNActivity;
  }
  
  /**
   * Base step, then the app.presenter2 BluetoothSearchPresenter and a BluetoothPresenter, in that
   * order.
   */
  public final SetTyreActivity injectSetTyreActivity(SetTyreActivity paramSetTyreActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSetTyreActivity, new CastScreenPresenter());
    SetTyreActivityInjector.injectBluetoothSearchPresenter(paramSetTyreActivity, new BluetoothSearchPresenter());
    SetTyreActivityInjector.injectBluetoothPresenter(paramSetTyreActivity, new BluetoothPresenter());
    return paramSetTyreActivity;
  }
  
  /**
   * Base step, then a CarLockPresenter through SettingActivityInjector.
   */
  public final SettingActivity injectSettingActivity(SettingActivity paramSettingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSettingActivity, new CastScreenPresenter());
    SettingActivityInjector.injectCarLockPresenter(paramSettingActivity, new CarLockPresenter());
    return paramSettingActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final SmartOrderListActivity injectSmartOrderListActivity(SmartOrderListActivity paramSmartOrderListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSmartOrderListActivity, new CastScreenPresenter());
    return paramSmartOrderListActivity;
  }
  
  /**
   * Base step, then an OrderPresenter through SmartServiceActivityInjector.injectPresenter.
   */
  public final SmartServiceActivity injectSmartServiceActivity(SmartServiceActivity paramSmartServiceActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSmartServiceActivity, new CastScreenPresenter());
    SmartServiceActivityInjector.injectPresenter(paramSmartServiceActivity, new OrderPresenter());
    return paramSmartServiceActivity;
  }
  
  /**
   * Also gets an OrderPresenter after the base step, but a distinct instance from the one
   * SmartServiceActivity receives, so no order state passes between the two screens through the
   * presenter.
   */
  public final SmartServicePayActivity injectSmartServicePayActivity(SmartServicePayActivity paramSmartServicePayActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSmartServicePayActivity, new CastScreenPresenter());
    SmartServicePayActivityInjector.injectPresenter(paramSmartServicePayActivity, new OrderPresenter());
    return paramSmartServicePayActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final SmartServicePayResultActivity injectSmartServicePayResultActivity(SmartServicePayResultActivity paramSmartServicePayResultActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSmartServicePayResultActivity, new CastScreenPresenter());
    return paramSmartServicePayResultActivity;
  }
  
  /**
   * Base-only wiring.
   */
  public final SmartSettingActivity injectSmartSettingActivity(SmartSettingActivity paramSmartSettingActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSmartSettingActivity, new CastScreenPresenter());
    return paramSmartSettingActivity;
  }
  
  /**
   * Base step only; the SoundPresenter is supplied to EditMusicPlanActivity, not this list.
   */
  public final SoundListActivity injectSoundListActivity(SoundListActivity paramSoundListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramSoundListActivity, new CastScreenPresenter());
    return paramSoundListActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter through TestBlueInfoActivityInjector.injectPresenter.
   */
  public final TestBlueInfoActivity injectTestBlueInfoActivity(TestBlueInfoActivity paramTestBlueInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTestBlueInfoActivity, new CastScreenPresenter());
    TestBlueInfoActivityInjector.injectPresenter(paramTestBlueInfoActivity, new BluetoothPresenter());
    return paramTestBlueInfoActivity;
  }
  
  /**
   * The search presenter here is the factory.bluetooth BluetoothSearchPresenter, written fully
   * qualified because the imported simple name refers to the app.presenter2 class used by the tyre
   * screens.
   */
  public final TestBlueSearchListActivity injectTestBlueSearchListActivity(TestBlueSearchListActivity paramTestBlueSearchListActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTestBlueSearchListActivity, new CastScreenPresenter());
    TestBlueSearchListActivityInjector.injectSearchPresenter(paramTestBlueSearchListActivity, new factory.bluetooth.BluetoothSearchPresenter());
    return paramTestBlueSearchListActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter and a factory.bluetooth CarStatePresenter.
   */
  public final TestLBlueInfoActivity injectTestLBlueInfoActivity(TestLBlueInfoActivity paramTestLBlueInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTestLBlueInfoActivity, new CastScreenPresenter());
    TestLBlueInfoActivityInjector.injectPresenter(paramTestLBlueInfoActivity, new BluetoothPresenter());
    TestLBlueInfoActivityInjector.injectCarStatePresenter(paramTestLBlueInfoActivity, new CarStatePresenter());
    return paramTestLBlueInfoActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter passed through injectBlueInfoPresenter.
   */
  public final TestPlusBlueInfoActivity injectTestPlusBlueInfoActivity(TestPlusBlueInfoActivity paramTestPlusBlueInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTestPlusBlueInfoActivity, new CastScreenPresenter());
    TestPlusBlueInfoActivityInjector.injectBlueInfoPresenter(paramTestPlusBlueInfoActivity, new BluetoothPresenter());
    return paramTestPlusBlueInfoActivity;
  }
  
  /**
   * Base step, then a BluetoothPresenter through injectPresenter.
   */
  public final TestSelfBlueInfoActivity injectTestSelfBlueInfoActivity(TestSelfBlueInfoActivity paramTestSelfBlueInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTestSelfBlueInfoActivity, new CastScreenPresenter());
    TestSelfBlueInfoActivityInjector.injectPresenter(paramTestSelfBlueInfoActivity, new BluetoothPresenter());
    return paramTestSelfBlueInfoActivity;
  }
  
  /**
   * Base step, then a TotalMileagePresenter.
   */
  public final TotalMileageActivity injectTotalMileageActivity(TotalMileageActivity paramTotalMileageActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTotalMileageActivity, new CastScreenPresenter());
    TotalMileageActivityInjector.injectTotalMileagePresenter(paramTotalMileageActivity, new TotalMileagePresenter());
    return paramTotalMileageActivity;
  }
  
  /**
   * Four presenter instances per call: base CastScreenPresenter, then the app.presenter2
   * BluetoothSearchPresenter, a BluetoothPresenter and a TyrePresenter.
   */
  public final TyreActivity injectTyreActivity(TyreActivity paramTyreActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramTyreActivity, new CastScreenPresenter());
    TyreActivityInjector.injectBluetoothSearchPresenter(paramTyreActivity, new BluetoothSearchPresenter());
    TyreActivityInjector.injectBluetoothPresenter(paramTyreActivity, new BluetoothPresenter());
    TyreActivityInjector.injectTyrePresenter(paramTyreActivity, new TyrePresenter());
    return paramTyreActivity;
  }
  
  /**
   * Base step, then a GetVerificationCodePresenter; injectUpdatePresenter receives a
   * BindPhonePresenter.
   */
  public final UpdateUsernameActivity injectUpdateUsernameActivity(UpdateUsernameActivity paramUpdateUsernameActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramUpdateUsernameActivity, new CastScreenPresenter());
    UpdateUsernameActivityMembersInjector.injectVerCodePresenter(paramUpdateUsernameActivity, new GetVerificationCodePresenter());
    UpdateUsernameActivityMembersInjector.injectUpdatePresenter(paramUpdateUsernameActivity, new BindPhonePresenter());
    return paramUpdateUsernameActivity;
  }
  
  /**
   * Base step, then a UserInfoPresenter.
   */
  public final UserInfoActivity injectUserInfoActivity(UserInfoActivity paramUserInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramUserInfoActivity, new CastScreenPresenter());
    UserInfoActivityInjector.injectUserInfoPresenter(paramUserInfoActivity, new UserInfoPresenter());
    return paramUserInfoActivity;
  }
  
  /**
   * Base step, then FileDownPresenter and VersionPresenter, in that order.
   */
  public final VersionInfoActivity injectVersionInfoActivity(VersionInfoActivity paramVersionInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramVersionInfoActivity, new CastScreenPresenter());
    VersionInfoActivityInjector.injectFileDownPresenter(paramVersionInfoActivity, new FileDownPresenter());
    VersionInfoActivityInjector.injectVersionPresenter(paramVersionInfoActivity, new VersionPresenter());
    return paramVersionInfoActivity;
  }
  
  /**
   * Base step, then a MyInfoPresenter and a LikePresenter.
   */
  public final VisitorUserInfoActivity injectVisitorUserInfoActivity(VisitorUserInfoActivity paramVisitorUserInfoActivity)
  {
    BaseActivityMembersInjector.injectActivityDependency(paramVisitorUserInfoActivity, new CastScreenPresenter());
    VisitorUserInfoActivityInjector.injectMyInfoPresenter(paramVisitorUserInfoActivity, new MyInfoPresenter());
    VisitorUserInfoActivityInjector.injectLikePresenter(paramVisitorUserInfoActivity, new LikePresenter());
    return paramVisitorUserInfoActivity;
  }
  
  /**
   * Runs once, from the constructor. It wraps the two module factories so each value is created
   * lazily on first get and then reused; the application component argument is not read here.
   */
  public final void initialize(ActivityModule paramActivityModule, ApplicationComponent paramApplicationComponent)
  {
    // DoubleCheck.provider makes the context provider compute its value at most once, with
    // thread-safe double-checked locking, and return that object on every later get.
    this.activityContextProvider = DoubleCheck.provider(ActivityContextFactory.provideContext(paramActivityModule));
    // Same memoization for the activity itself; separate components built from separate modules
    // each hold their own cached activity.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.provideActivity(paramActivityModule));
  }
  
  /**
   * Returns the activity from the memoized provider; the first call triggers the ActivityModule
   * factory, and later calls return that same object.
   */
  @Override
  public Activity getActivity()
  {
    return this.activityProvider.get();
  }
  
  /**
   * Returns the cached activity context, resolved on first use and reused after, independent of
   * getApplicationContext.
   */
  @Override
  public Context getActivityContext()
  {
    return this.activityContextProvider.get();
  }
  
  /**
   * Not cached: each call asks the application component for its context again.
   */
  @Override
  public Context getApplicationContext()
  {
    // If the application component returns null, checkNotNull throws a NullPointerException with
    // this message instead of passing null to callers.
    return Preconditions.checkNotNull(this.applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }
  
  /**
   * Interface entry for BatteryInfoActivity; runs the full wiring and discards the returned
   * reference.
   */
  @Override
  public void inject(BatteryInfoActivity paramBatteryInfoActivity)
  {
    injectBatteryInfoActivity(paramBatteryInfoActivity);
  }
  
  /**
   * Delegates to injectBindSNActivity.
   */
  @Override
  public void inject(BindSNActivity paramBindSNActivity)
  {
    injectBindSNActivity(paramBindSNActivity);
  }
  
  /**
   * Delegates to injectCarChangeName2Activity, which supplies the step 2 and verification code
   * presenters.
   */
  @Override
  public void inject(CarChangeName2Activity paramCarChangeName2Activity)
  {
    injectCarChangeName2Activity(paramCarChangeName2Activity);
  }
  
  /**
   * Delegates to injectCarChangeNameActivity.
   */
  @Override
  public void inject(CarChangeNameActivity paramCarChangeNameActivity)
  {
    injectCarChangeNameActivity(paramCarChangeNameActivity);
  }
  
  /**
   * Base-only entry for CarChangeNameListActivity.
   */
  @Override
  public void inject(CarChangeNameListActivity paramCarChangeNameListActivity)
  {
    injectCarChangeNameListActivity(paramCarChangeNameListActivity);
  }
  
  /**
   * Delegates to injectCarInfoDetailActivity, creating six presenter objects per call.
   */
  @Override
  public void inject(CarInfoDetailActivity paramCarInfoDetailActivity)
  {
    injectCarInfoDetailActivity(paramCarInfoDetailActivity);
  }
  
  /**
   * Delegates to injectCarInfoEditActivity.
   */
  @Override
  public void inject(CarInfoEditActivity paramCarInfoEditActivity)
  {
    injectCarInfoEditActivity(paramCarInfoEditActivity);
  }
  
  /**
   * Base-only entry for CarListActivity.
   */
  @Override
  public void inject(CarListActivity paramCarListActivity)
  {
    injectCarListActivity(paramCarListActivity);
  }
  
  /**
   * Delegates to injectCarLocationActivity.
   */
  @Override
  public void inject(CarLocationActivity paramCarLocationActivity)
  {
    injectCarLocationActivity(paramCarLocationActivity);
  }
  
  /**
   * Delegates to injectCarLocationGoogleMapActivity.
   */
  @Override
  public void inject(CarLocationGoogleMapActivity paramCarLocationGoogleMapActivity)
  {
    injectCarLocationGoogleMapActivity(paramCarLocationGoogleMapActivity);
  }
  
  /**
   * Base-only entry for CarLossListActivity.
   */
  @Override
  public void inject(CarLossListActivity paramCarLossListActivity)
  {
    injectCarLossListActivity(paramCarLossListActivity);
  }
  
  /**
   * Delegates to injectCarLossReport2Activity.
   */
  @Override
  public void inject(CarLossReport2Activity paramCarLossReport2Activity)
  {
    injectCarLossReport2Activity(paramCarLossReport2Activity);
  }
  
  /**
   * Delegates to injectCarLossReport2GoogleMapActivity.
   */
  @Override
  public void inject(CarLossReport2GoogleMapActivity paramCarLossReport2GoogleMapActivity)
  {
    injectCarLossReport2GoogleMapActivity(paramCarLossReport2GoogleMapActivity);
  }
  
  /**
   * Delegates to injectCarLossReportActivity.
   */
  @Override
  public void inject(CarLossReportActivity paramCarLossReportActivity)
  {
    injectCarLossReportActivity(paramCarLossReportActivity);
  }
  
  /**
   * Delegates to injectCarShareActivity.
   */
  @Override
  public void inject(CarShareActivity paramCarShareActivity)
  {
    injectCarShareActivity(paramCarShareActivity);
  }
  
  /**
   * Base-only entry for CarShareListActivity.
   */
  @Override
  public void inject(CarShareListActivity paramCarShareListActivity)
  {
    injectCarShareListActivity(paramCarShareListActivity);
  }
  
  /**
   * Base-only entry for CarVersionInfoActivity.
   */
  @Override
  public void inject(CarVersionInfoActivity paramCarVersionInfoActivity)
  {
    injectCarVersionInfoActivity(paramCarVersionInfoActivity);
  }
  
  /**
   * Delegates to injectCarVersionInfoDetailActivity.
   */
  @Override
  public void inject(CarVersionInfoDetailActivity paramCarVersionInfoDetailActivity)
  {
    injectCarVersionInfoDetailActivity(paramCarVersionInfoDetailActivity);
  }
  
  /**
   * Delegates to injectCarVersionUpdateActivity.
   */
  @Override
  public void inject(CarVersionUpdateActivity paramCarVersionUpdateActivity)
  {
    injectCarVersionUpdateActivity(paramCarVersionUpdateActivity);
  }
  
  /**
   * Delegates to injectDashboardUpdateActivity.
   */
  @Override
  public void inject(DashboardUpdateActivity paramDashboardUpdateActivity)
  {
    injectDashboardUpdateActivity(paramDashboardUpdateActivity);
  }
  
  /**
   * Base-only entry for DashboardVersionInfo2Activity.
   */
  @Override
  public void inject(DashboardVersionInfo2Activity paramDashboardVersionInfo2Activity)
  {
    injectDashboardVersionInfo2Activity(paramDashboardVersionInfo2Activity);
  }
  
  /**
   * Base-only entry for DashboardVersionInfoActivity.
   */
  @Override
  public void inject(DashboardVersionInfoActivity paramDashboardVersionInfoActivity)
  {
    injectDashboardVersionInfoActivity(paramDashboardVersionInfoActivity);
  }
  
  /**
   * Delegates to injectDashboardVersionInfoDetail2Activity.
   */
  @Override
  public void inject(DashboardVersionInfoDetail2Activity paramDashboardVersionInfoDetail2Activity)
  {
    injectDashboardVersionInfoDetail2Activity(paramDashboardVersionInfoDetail2Activity);
  }
  
  /**
   * Delegates to injectDashboardVersionInfoDetailActivity.
   */
  @Override
  public void inject(DashboardVersionInfoDetailActivity paramDashboardVersionInfoDetailActivity)
  {
    injectDashboardVersionInfoDetailActivity(paramDashboardVersionInfoDetailActivity);
  }
  
  /**
   * Base-only entry for DiscoverCollectListActivity.
   */
  @Override
  public void inject(DiscoverCollectListActivity paramDiscoverCollectListActivity)
  {
    injectDiscoverCollectListActivity(paramDiscoverCollectListActivity);
  }
  
  /**
   * Delegates to injectDiscoverInfoActivity, which adds a DiscoverInfoPresenter.
   */
  @Override
  public void inject(DiscoverInfoActivity paramDiscoverInfoActivity)
  {
    injectDiscoverInfoActivity(paramDiscoverInfoActivity);
  }
  
  /**
   * Base-only entry for DrivingHistoryActivity.
   */
  @Override
  public void inject(DrivingHistoryActivity paramDrivingHistoryActivity)
  {
    injectDrivingHistoryActivity(paramDrivingHistoryActivity);
  }
  
  /**
   * Delegates to injectEditMusicPlanActivity.
   */
  @Override
  public void inject(EditMusicPlanActivity paramEditMusicPlanActivity)
  {
    injectEditMusicPlanActivity(paramEditMusicPlanActivity);
  }
  
  /**
   * Base-only entry for FaqInfoActivity.
   */
  @Override
  public void inject(FaqInfoActivity paramFaqInfoActivity)
  {
    injectFaqInfoActivity(paramFaqInfoActivity);
  }
  
  /**
   * Base-only entry for FaqListActivity.
   */
  @Override
  public void inject(FaqListActivity paramFaqListActivity)
  {
    injectFaqListActivity(paramFaqListActivity);
  }
  
  /**
   * Delegates to injectFeedbackActivity.
   */
  @Override
  public void inject(FeedbackActivity paramFeedbackActivity)
  {
    injectFeedbackActivity(paramFeedbackActivity);
  }
  
  /**
   * Delegates to injectForgotPwdActivity and its three extra presenters.
   */
  @Override
  public void inject(ForgotPwdActivity paramForgotPwdActivity)
  {
    injectForgotPwdActivity(paramForgotPwdActivity);
  }
  
  /**
   * Delegates to injectHistoryGoogleLocationActivity.
   */
  @Override
  public void inject(HistoryGoogleLocationActivity paramHistoryGoogleLocationActivity)
  {
    injectHistoryGoogleLocationActivity(paramHistoryGoogleLocationActivity);
  }
  
  /**
   * Delegates to injectHistoryLocationActivity.
   */
  @Override
  public void inject(HistoryLocationActivity paramHistoryLocationActivity)
  {
    injectHistoryLocationActivity(paramHistoryLocationActivity);
  }
  
  /**
   * Base-only entry for LoadingActivity.
   */
  @Override
  public void inject(LoadingActivity paramLoadingActivity)
  {
    injectLoadingActivity(paramLoadingActivity);
  }
  
  /**
   * Base-only entry for LoadingGuideActivity.
   */
  @Override
  public void inject(LoadingGuideActivity paramLoadingGuideActivity)
  {
    injectLoadingGuideActivity(paramLoadingGuideActivity);
  }
  
  /**
   * Delegates to injectLocationLogoActivity.
   */
  @Override
  public void inject(LocationLogoActivity paramLocationLogoActivity)
  {
    injectLocationLogoActivity(paramLocationLogoActivity);
  }
  
  /**
   * Base-only entry for LoginActivity.
   */
  @Override
  public void inject(LoginActivity paramLoginActivity)
  {
    injectLoginActivity(paramLoginActivity);
  }
  
  /**
   * Base-only entry for YiKuMainActivity.
   */
  @Override
  public void inject(YiKuMainActivity paramYiKuMainActivity)
  {
    injectYiKuMainActivity(paramYiKuMainActivity);
  }
  
  /**
   * Base-only entry for MWebViewActivity.
   */
  @Override
  public void inject(MWebViewActivity paramMWebViewActivity)
  {
    injectMWebViewActivity(paramMWebViewActivity);
  }
  
  /**
   * Base-only entry for MainActivity.
   */
  @Override
  public void inject(MainActivity paramMainActivity)
  {
    injectMainActivity(paramMainActivity);
  }
  
  /**
   * Base-only entry for MarkActivity.
   */
  @Override
  public void inject(MarkActivity paramMarkActivity)
  {
    injectMarkActivity(paramMarkActivity);
  }
  
  /**
   * Delegates to injectMedalActivity.
   */
  @Override
  public void inject(MedalActivity paramMedalActivity)
  {
    injectMedalActivity(paramMedalActivity);
  }
  
  /**
   * Base-only entry for MessageListActivity.
   */
  @Override
  public void inject(MessageListActivity paramMessageListActivity)
  {
    injectMessageListActivity(paramMessageListActivity);
  }
  
  /**
   * Base-only entry for MileageRankingActivity.
   */
  @Override
  public void inject(MileageRankingActivity paramMileageRankingActivity)
  {
    injectMileageRankingActivity(paramMileageRankingActivity);
  }
  
  /**
   * Delegates to injectMsgInfoActivity.
   */
  @Override
  public void inject(MsgInfoActivity paramMsgInfoActivity)
  {
    injectMsgInfoActivity(paramMsgInfoActivity);
  }
  
  /**
   * Delegates to injectMusicPlanInfoActivity.
   */
  @Override
  public void inject(MusicPlanInfoActivity paramMusicPlanInfoActivity)
  {
    injectMusicPlanInfoActivity(paramMusicPlanInfoActivity);
  }
  
  /**
   * Base-only entry for MusicPlanSettingActivity.
   */
  @Override
  public void inject(MusicPlanSettingActivity paramMusicPlanSettingActivity)
  {
    injectMusicPlanSettingActivity(paramMusicPlanSettingActivity);
  }
  
  /**
   * Base-only entry for NearCarListActivity.
   */
  @Override
  public void inject(NearCarListActivity paramNearCarListActivity)
  {
    injectNearCarListActivity(paramNearCarListActivity);
  }
  
  /**
   * Delegates to injectOtaActivity.
   */
  @Override
  public void inject(OtaActivity paramOtaActivity)
  {
    injectOtaActivity(paramOtaActivity);
  }
  
  /**
   * Delegates to injectPayWebActivity.
   */
  @Override
  public void inject(PayWebActivity paramPayWebActivity)
  {
    injectPayWebActivity(paramPayWebActivity);
  }
  
  /**
   * Base-only entry for PushSettingActivity.
   */
  @Override
  public void inject(PushSettingActivity paramPushSettingActivity)
  {
    injectPushSettingActivity(paramPushSettingActivity);
  }
  
  /**
   * Base-only entry for RankingActivity.
   */
  @Override
  public void inject(RankingActivity paramRankingActivity)
  {
    injectRankingActivity(paramRankingActivity);
  }
  
  /**
   * Delegates to injectRegisterActivity.
   */
  @Override
  public void inject(RegisterActivity paramRegisterActivity)
  {
    injectRegisterActivity(paramRegisterActivity);
  }
  
  /**
   * Delegates to injectRepairActivity.
   */
  @Override
  public void inject(RepairActivity paramRepairActivity)
  {
    injectRepairActivity(paramRepairActivity);
  }
  
  /**
   * Base-only entry for ScreenMirroring2Activity.
   */
  @Override
  public void inject(ScreenMirroring2Activity paramScreenMirroring2Activity)
  {
    injectScreenMirroring2Activity(paramScreenMirroring2Activity);
  }
  
  /**
   * Delegates to injectScreenMirroringActivity.
   */
  @Override
  public void inject(ScreenMirroringActivity paramScreenMirroringActivity)
  {
    injectScreenMirroringActivity(paramScreenMirroringActivity);
  }
  
  /**
   * Delegates to injectServiceGoogleMapListActivity.
   */
  @Override
  public void inject(ServiceGoogleMapListActivity paramServiceGoogleMapListActivity)
  {
    injectServiceGoogleMapListActivity(paramServiceGoogleMapListActivity);
  }
  
  /**
   * Base-only entry for ServiceListActivity.
   */
  @Override
  public void inject(ServiceListActivity paramServiceListActivity)
  {
    injectServiceListActivity(paramServiceListActivity);
  }
  
  /**
   * Delegates to injectServiceMapListActivity.
   */
  @Override
  public void inject(ServiceMapListActivity paramServiceMapListActivity)
  {
    injectServiceMapListActivity(paramServiceMapListActivity);
  }
  
  /**
   * Base-only entry for ServiceSearchListActivity.
   */
  @Override
  public void inject(ServiceSearchListActivity paramServiceSearchListActivity)
  {
    injectServiceSearchListActivity(paramServiceSearchListActivity);
  }
  
  /**
   * Delegates to injectSetLightActivity.
   */
  @Override
  public void inject(SetLightActivity paramSetLightActivity)
  {
    injectSetLightActivity(paramSetLightActivity);
  }
  
  /**
   * Delegates to injectSetNewPwdActivity.
   */
  @Override
  public void inject(SetNewPwdActivity paramSetNewPwdActivity)
  {
    injectSetNewPwdActivity(paramSetNewPwdActivity);
  }
  
  /**
   * Delegates to injectSetNickActivity.
   */
  @Override
  public void inject(SetNickActivity paramSetNickActivity)
  {
    injectSetNickActivity(paramSetNickActivity);
  }
  
  /**
   * Delegates to injectSetSecurityActivity.
   */
  @Override
  public void inject(SetSecurityActivity paramSetSecurityActivity)
  {
    injectSetSecurityActivity(paramSetSecurityActivity);
  }
  
  /**
   * Delegates to injectSetTestSNActivity.
   */
  @Override
  public void inject(SetTestSNActivity paramSetTestSNActivity)
  {
    injectSetTestSNActivity(paramSetTestSNActivity);
  }
  
  /**
   * Delegates to injectSetTyreActivity.
   */
  @Override
  public void inject(SetTyreActivity paramSetTyreActivity)
  {
    injectSetTyreActivity(paramSetTyreActivity);
  }
  
  /**
   * Delegates to injectSettingActivity.
   */
  @Override
  public void inject(SettingActivity paramSettingActivity)
  {
    injectSettingActivity(paramSettingActivity);
  }
  
  /**
   * Base-only entry for SettingAreaActivity.
   */
  @Override
  public void inject(SettingAreaActivity paramSettingAreaActivity)
  {
    injectSettingAreaActivity(paramSettingAreaActivity);
  }
  
  /**
   * Base-only entry for SettingCarActivity.
   */
  @Override
  public void inject(SettingCarActivity paramSettingCarActivity)
  {
    injectSettingCarActivity(paramSettingCarActivity);
  }
  
  /**
   * Base-only entry for SettingLanguageActivity.
   */
  @Override
  public void inject(SettingLanguageActivity paramSettingLanguageActivity)
  {
    injectSettingLanguageActivity(paramSettingLanguageActivity);
  }
  
  /**
   * Base-only entry for SimpleUIActivity.
   */
  @Override
  public void inject(SimpleUIActivity paramSimpleUIActivity)
  {
    injectSimpleUIActivity(paramSimpleUIActivity);
  }
  
  /**
   * Base-only entry for SmartOrderListActivity.
   */
  @Override
  public void inject(SmartOrderListActivity paramSmartOrderListActivity)
  {
    injectSmartOrderListActivity(paramSmartOrderListActivity);
  }
  
  /**
   * Delegates to injectSmartServiceActivity.
   */
  @Override
  public void inject(SmartServiceActivity paramSmartServiceActivity)
  {
    injectSmartServiceActivity(paramSmartServiceActivity);
  }
  
  /**
   * Delegates to injectSmartServicePayActivity.
   */
  @Override
  public void inject(SmartServicePayActivity paramSmartServicePayActivity)
  {
    injectSmartServicePayActivity(paramSmartServicePayActivity);
  }
  
  /**
   * Base-only entry for SmartServicePayResultActivity.
   */
  @Override
  public void inject(SmartServicePayResultActivity paramSmartServicePayResultActivity)
  {
    injectSmartServicePayResultActivity(paramSmartServicePayResultActivity);
  }
  
  /**
   * Base-only entry for SmartSettingActivity.
   */
  @Override
  public void inject(SmartSettingActivity paramSmartSettingActivity)
  {
    injectSmartSettingActivity(paramSmartSettingActivity);
  }
  
  /**
   * Base-only entry for SoundListActivity.
   */
  @Override
  public void inject(SoundListActivity paramSoundListActivity)
  {
    injectSoundListActivity(paramSoundListActivity);
  }
  
  /**
   * Base-only entry for SuccessInfoActivity.
   */
  @Override
  public void inject(SuccessInfoActivity paramSuccessInfoActivity)
  {
    injectSuccessInfoActivity(paramSuccessInfoActivity);
  }
  
  /**
   * Delegates to injectTestBlueInfoActivity.
   */
  @Override
  public void inject(TestBlueInfoActivity paramTestBlueInfoActivity)
  {
    injectTestBlueInfoActivity(paramTestBlueInfoActivity);
  }
  
  /**
   * Delegates to injectTestBlueSearchListActivity.
   */
  @Override
  public void inject(TestBlueSearchListActivity paramTestBlueSearchListActivity)
  {
    injectTestBlueSearchListActivity(paramTestBlueSearchListActivity);
  }
  
  /**
   * Delegates to injectTestLBlueInfoActivity.
   */
  @Override
  public void inject(TestLBlueInfoActivity paramTestLBlueInfoActivity)
  {
    injectTestLBlueInfoActivity(paramTestLBlueInfoActivity);
  }
  
  /**
   * Delegates to injectTestPlusBlueInfoActivity.
   */
  @Override
  public void inject(TestPlusBlueInfoActivity paramTestPlusBlueInfoActivity)
  {
    injectTestPlusBlueInfoActivity(paramTestPlusBlueInfoActivity);
  }
  
  /**
   * Delegates to injectTestSelfBlueInfoActivity.
   */
  @Override
  public void inject(TestSelfBlueInfoActivity paramTestSelfBlueInfoActivity)
  {
    injectTestSelfBlueInfoActivity(paramTestSelfBlueInfoActivity);
  }
  
  /**
   * Delegates to injectTotalMileageActivity.
   */
  @Override
  public void inject(TotalMileageActivity paramTotalMileageActivity)
  {
    injectTotalMileageActivity(paramTotalMileageActivity);
  }
  
  /**
   * Delegates to injectTyreActivity and its four presenter objects.
   */
  @Override
  public void inject(TyreActivity paramTyreActivity)
  {
    injectTyreActivity(paramTyreActivity);
  }
  
  /**
   * Delegates to injectUpdateUsernameActivity.
   */
  @Override
  public void inject(UpdateUsernameActivity paramUpdateUsernameActivity)
  {
    injectUpdateUsernameActivity(paramUpdateUsernameActivity);
  }
  
  /**
   * Delegates to injectUserInfoActivity.
   */
  @Override
  public void inject(UserInfoActivity paramUserInfoActivity)
  {
    injectUserInfoActivity(paramUserInfoActivity);
  }
  
  /**
   * Delegates to injectVersionInfoActivity.
   */
  @Override
  public void inject(VersionInfoActivity paramVersionInfoActivity)
  {
    injectVersionInfoActivity(paramVersionInfoActivity);
  }
  
  /**
   * Delegates to injectVisitorUserInfoActivity.
   */
  @Override
  public void inject(VisitorUserInfoActivity paramVisitorUserInfoActivity)
  {
    injectVisitorUserInfoActivity(paramVisitorUserInfoActivity);
  }
  
  /**
   * Collects the two required inputs through chained setters; the setters may be called in either
   * order, and the last call wins for each input.
   */
  public static final class Builder
  {
    /**
     * Public and mutable, so it can be assigned directly without the null check in appModule;
     * build still rejects it while null.
     */
    public ActivityModule activityModule;
    /**
     * Same rule as activityModule: set through applicationComponent or directly, checked again in
     * build.
     */
    public ApplicationComponent applicationComponent;
    
    /**
     * Each call creates a new, independent component with its own memoized providers, even from
     * the same Builder state.
     */
    public ActivityComponent build()
    {
      // Throws IllegalStateException naming ActivityModule if appModule was never called, so a
      // half-built component cannot exist.
      Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
      // Same requirement check for the application component; it runs only after the module check
      // has passed.
      Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
      // Returned as the ActivityComponent interface, so callers see only the interface methods.
      return new ActivityComponentImpl(this.activityModule, this.applicationComponent);
    }
    
    /**
     * Despite its name, this stores the ActivityModule that feeds both memoized providers; a null
     * argument throws NullPointerException here rather than at build.
     */
    public Builder appModule(ActivityModule paramActivityModule)
    {
      // checkNotNull returns its argument when non-null, so storing and validating happen in one
      // step.
      this.activityModule = Preconditions.checkNotNull(paramActivityModule);
      return this;
    }
    
    /**
     * Stores the parent component that getApplicationContext reads from; null is rejected
     * immediately.
     */
    public Builder applicationComponent(ApplicationComponent paramApplicationComponent)
    {
      // A null argument fails here with NullPointerException and leaves the previously stored
      // value unchanged.
      this.applicationComponent = Preconditions.checkNotNull(paramApplicationComponent);
      return this;
    }
  }
}
