/*
 * Shows driving history entries as a paged grid list, where each entry can be deleted or opened on
 * a map. DrivingHistoryPresenter handles paging and reports back through showListData.
 * HistoryLocationPresenter handles deletion and reports back through onDelHistorySuccess or
 * onDelHistoryFail. The position field joins the two steps of a delete: onItemClick stores the
 * tapped index before asking for deletion, and the success callback removes that row. Both
 * presenters are injected and attached in initViews, used from onViewCreated onward, and detached
 * and nulled in onDestroy.
 */
package history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.location.HistoryGoogleLocationActivity;
import com.brimetor.ecooter.ui.activity.location.HistoryLocationActivity;
import com.brimetor.ecooter.ui.view.HistoryLocationView;
import com.brimetor.ecooter.ui.view.location.IDrivingHistoryView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import javax.inject.Inject;

import app.adapter.DrivingHistoryListAdapter;
import app.presenter.car.DrivingHistoryPresenter;
import app.presenter.car.HistoryLocationPresenter;
import app.ui.base.ListRefreshFragment;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class DrivingHistoryFragment extends ListRefreshFragment<DrivingHistoryListModel> implements IDrivingHistoryView, HistoryLocationView, AdapterView.OnItemClickListener
{

    @Inject
    public DrivingHistoryPresenter historyPresenter;

    @Inject
    public HistoryLocationPresenter deletePresenter;

    public SwipeMenuRecyclerView swipeRecyclerView;

    public DrivingHistoryListAdapter historyAdapter;

    /**
     * Index of the row whose deletion is pending; it is written just before deleteHistory is
     * called and read when the success callback arrives.
     */
    public int position;

    @Override
    public boolean canRefresh() {
        // The base class decides until onViewCreated assigns the recycler view; after that,
        // refresh is allowed only when A1() returns false.
        if (swipeRecyclerView != null) {
            return !swipeRecyclerView.A1();
        }
        return super.canRefresh();
    }

    @Override
    public void loadData(int id)
    {
        // onDestroy nulls the presenter, so a load request that arrives after destruction is
        // dropped here.
        if(historyPresenter==null)
            return;

        // Id 0 asks for the first page and id 1 for the next page; any other id does nothing, and
        // each request gets a new, empty HttpParams.
        if(id == 0)
        {
            HttpParams httpParams = new HttpParams();
            historyPresenter.loadFirstPage(httpParams);
        }
        else if (id == 1)
        {
            HttpParams params = new HttpParams();
            historyPresenter.loadNextPage(params);
        }
    }

    @Override
    public void initViews()
    {
        // The presenters must be injected by the time onViewCreated runs, because it calls
        // historyPresenter directly.
        getComponent().inject(this);
        historyPresenter.attachView(this);
        deletePresenter.attachView(this);
    }

    @Override
    public ListRefreshFragment<DrivingHistoryListModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public boolean useGridLayout() {
        return true;
    }

    @Override
    public boolean useDefaultHeaderBg() {
        return false;
    }

    @Override
    public void onDataAppended(DrivingHistoryListModel model, List<DrivingHistoryListModel> list)
    {
        super.onDataAppended(model, list);
    }

    @Override
    public void onDelHistorySuccess() {
        showToastResId(R.string.remove_success);
        // If the stored index no longer falls inside the adapter's data, nothing is removed,
        // although the success toast has already been shown.
        if(position<historyAdapter.getData().size())
        {
            historyAdapter.getData().remove(position);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDelHistoryFail(String msg, String code) {
        showErrorDialog(msg, code);
    }

    @Override
    public void onGetHistoryLocationSuccess(HistoryLocationModel model) {

    }

    @Override
    public void onGetHistoryLocationfaile(String msg, String code) {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Each presenter is detached and then nulled; loadData's null check relies on
        // historyPresenter being null from this point on.
        historyPresenter.detachView();
        historyPresenter = null;
        deletePresenter.detachView();
        deletePresenter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
    {
        final DrivingHistoryListModel item = getData().get(position);
        if (item == null)
        {
            return;
        }

        // The "del" tag under R.id.menu_type marks a click on the delete control; the
        // R.id.menu_layout tag holds the swipe layout to close.
        if ("del".equals(view.getTag(R.id.menu_type)))
        {
            // The first listener only dismisses the dialog. The second closes the row's swipe
            // menu, stores the tapped position and asks deletePresenter to delete the entry by its
            // run history id, with the result coming back through onDelHistorySuccess or
            // onDelHistoryFail.
            showConfirmDialog(getString(R.string.gesture_miss)
                    ,getString(R.string.determine_to_remove_the)
                    ,getString(R.string.think_again)
                    ,getString(R.string.remove)
                    ,new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    },new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            SwipeMenuLayout contentView2 = (SwipeMenuLayout) view.getTag(R.id.menu_layout);
                            if (contentView2 != null) {
                                contentView2.smoothCloseMenu();
                            }
                            // The position has to be stored before deleteHistory starts, because
                            // the success callback reads it to find the row to remove.
                            DrivingHistoryFragment.setPosition(DrivingHistoryFragment.this, position);
                            DrivingHistoryFragment.this.deletePresenter.deleteHistory(item.getRunHistroyId());

                        }
                    });
            return;
        }
        // Area code 1 opens HistoryLocationActivity and any other code opens
        // HistoryGoogleLocationActivity, both with the entry id under the "runHistroyId" extra; if
        // no config is stored, the click does nothing.
        ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
        if(configModel!=null) {
            if(configModel.getAreaCode()!=1){
                Intent intent = new Intent(getActivity(), HistoryGoogleLocationActivity.class);
                intent.putExtra("runHistroyId",item.getRunHistroyId());
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(), HistoryLocationActivity.class);
                intent.putExtra("runHistroyId",item.getRunHistroyId());
                startActivity(intent);
            }
        }

    }

    @Override
    public void onViewCreated(View fragmentRootView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentRootView, savedInstanceState);
        // rootView comes from the base class; assigning swipeRecyclerView here switches canRefresh
        // from the base rule to the A1() check.
        swipeRecyclerView =(SwipeMenuRecyclerView) rootView.findViewById(R.id.recycler_view_custom);

        // The adapter is bound before onRetry and autoRequestHistory run, so anything they deliver
        // reaches a bound list.
        historyAdapter = new DrivingHistoryListAdapter(this);
        bindAdapter(historyAdapter);
        onRetry();
        historyPresenter.autoRequestHistory();
    }


    @Override
    public void showListData(int page, List<DrivingHistoryListModel> data) {
        onLoadSuccess(page, data);
        // Only the first page posts MessageEvent code 3008 with an empty string on the default
        // EventBus; later pages do not repeat it.
        if(page== 1) {
            EventBus.getDefault().post(new MessageEvent(3008, ""));
        }
    }

    public static void setPosition(DrivingHistoryFragment fragment, int position) {
        fragment.position = position;
    }
}
