package factory.bluetooth;

import com.brimetor.ecooter.model.BlueTestInfo;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.common.IListView;

import java.util.List;

import javax.inject.Inject;

/**
 * Feeds the factory Bluetooth search results, found by the search screen, to the list as one
 * page.
 */
public class BlueTestPresenter extends BasePresenter<IListView> {

    @Inject
    public BlueTestPresenter() {
    }

    public void setTestList(List<BlueTestInfo> testList) {
        if (getView() != null) {
            getView().showListData(1, testList);
        }
    }
}
