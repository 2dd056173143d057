/*
 * Common base that lets data rows and loading rows be handled through the same three calls: bind a
 * model, show progress and hide progress.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetor.ecooter.model.DrivingHistoryListModel;

/**
 * 行駛歷史 item Recycler ViewHolder
 */
public abstract class DrivingHistoryViewHolder extends RecyclerView.ViewHolder {

	public DrivingHistoryViewHolder(View v) {
		super(v);
	}

	public abstract void bindDrivingHistory(DrivingHistoryListModel drivingHistoryListModel);

	public abstract void showProgress();

	public abstract void hideProgress();

}
