package myinjector;

import app.presenter.GetVerificationCodePresenter;
import app.presenter3.CarTransferStep2Presenter;
import com.brimetor.ecooter.ui.activity.my.CarChangeName2Activity;
import dagger.MembersInjector;

public final class CarChangeName2ActivityInjector implements MembersInjector<CarChangeName2Activity> {
  @Override
  public void injectMembers(CarChangeName2Activity instance) {
    injectCarTransferStep2Presenter(instance, new CarTransferStep2Presenter());
    injectGetVerificationCodePresenter(instance, new GetVerificationCodePresenter());
  }

  public static void injectCarTransferStep2Presenter(CarChangeName2Activity instance, CarTransferStep2Presenter submitPresenter) {
    instance.submitPresenter = submitPresenter;
  }

  public static void injectGetVerificationCodePresenter(CarChangeName2Activity instance, GetVerificationCodePresenter verifyCodePresenter) {
    instance.verifyCodePresenter = verifyCodePresenter;
  }
}
