package myinjector;

import app.presenter.GetVerificationCodePresenter;
import app.presenter3.CarLossStep1Presenter;
import com.brimetor.ecooter.ui.activity.my.CarLossReportActivity;
import dagger.MembersInjector;

public final class CarLossReportActivityInjector implements MembersInjector<CarLossReportActivity> {
  @Override
  public void injectMembers(CarLossReportActivity instance) {
    injectGetVerificationCodePresenter(instance, new GetVerificationCodePresenter());
    injectCarLossStep1Presenter(instance, new CarLossStep1Presenter());
  }

  public static void injectGetVerificationCodePresenter(CarLossReportActivity instance, GetVerificationCodePresenter verCodePresenter) {
    instance.verCodePresenter = verCodePresenter;
  }

  public static void injectCarLossStep1Presenter(CarLossReportActivity instance, CarLossStep1Presenter lossPresenter) {
    instance.lossPresenter = lossPresenter;
  }
}
