/*
 * Checks that the activity component, built on an application component, injects a loss-report
 * screen and exposes the same activity and application it was built from. The activity is created
 * with new, without a lifecycle, because injection only fills fields.
 */
package app.injector;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.brimetor.ecooter.injector.component.ActivityComponent;
import com.brimetor.ecooter.injector.component.ApplicationComponent;
import com.brimetor.ecooter.ui.activity.my.CarLossReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import v4.ActivityModule;
import v4.ApplicationModule;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityComponentImplTest {

    @Test
    public void injectFillsTheFieldsTheScreenReads() {
        Application app = RuntimeEnvironment.getApplication();
        // The application component is built first, because the activity component below takes it
        // as its parent.
        ApplicationComponent appComponent = DaggerApplicationComponent.builder()
                .appModule(new ApplicationModule(app)).build();
        CarLossReportActivity activity = new CarLossReportActivity();
        ActivityComponent component = ActivityComponentImpl.builder()
                .appModule(new ActivityModule(activity)).applicationComponent(appComponent).build();

        // Injection must fill the three presenter fields that the screen reads.
        component.inject(activity);

        assertNotNull(activity.mPresenter);
        assertNotNull(activity.lossPresenter);
        assertNotNull(activity.verCodePresenter);
        assertSame(activity, component.getActivity());
        // The Robolectric application returns itself as its application context, so the instance
        // that ApplicationModule provides is the very app object.
        assertSame(app, component.getApplicationContext());
    }
}
