/*
 * Loading row of the driving-history list. It binds no data and only toggles its progress view:
 * VISIBLE to show, GONE to remove it from layout.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.DrivingHistoryListModel;

public class DrivingHistoryProgressViewHolder extends DrivingHistoryViewHolder {

	public View progressView;

	public DrivingHistoryProgressViewHolder(LayoutInflater inflater, ViewGroup parent) {
		this(inflater.inflate(R.layout.fragment_driving_history_progress_item, parent, false));
	}

	public DrivingHistoryProgressViewHolder(View v) {
		super(v);
		// Looked up once here; showProgress and hideProgress need the layout to contain this id.
		progressView = v.findViewById(R.id.progress);
	}

	@Override
	public void bindDrivingHistory(DrivingHistoryListModel drivingHistoryListModel) {
	}

	@Override
	public void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

}
