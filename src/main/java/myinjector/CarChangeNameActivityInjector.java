package myinjector;

import app.presenter.GetVerificationCodePresenter;
import app.presenter2.CarSharePresenter;
import app.presenter3.CarTransferStep1Presenter;
import com.brimetor.ecooter.ui.activity.my.CarChangeNameActivity;
import dagger.MembersInjector;

public final class CarChangeNameActivityInjector implements MembersInjector<CarChangeNameActivity> {
  @Override
  public void injectMembers(CarChangeNameActivity instance) {
    injectGetVerificationCodePresenter(instance, new GetVerificationCodePresenter());
    injectCarTransferStep1Presenter(instance, new CarTransferStep1Presenter());
    injectCarSharePresenter(instance, new CarSharePresenter());
  }

  public static void injectGetVerificationCodePresenter(CarChangeNameActivity instance, GetVerificationCodePresenter verCodePresenter) {
    instance.verCodePresenter = verCodePresenter;
  }

  public static void injectCarTransferStep1Presenter(CarChangeNameActivity instance, CarTransferStep1Presenter changeCarPresenter) {
    instance.changeCarPresenter = changeCarPresenter;
  }

  public static void injectCarSharePresenter(CarChangeNameActivity instance, CarSharePresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }
}
