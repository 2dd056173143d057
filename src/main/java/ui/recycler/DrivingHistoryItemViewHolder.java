/*
 * Data row of the driving-history list. It inflates its layout and, on bind, puts the model's
 * getRunimeInfo text into the generated binding. It has no progress indicator, so showProgress and
 * hideProgress do nothing.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.TextItemBaseBinding;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.DrivingHistoryListModel;

public class DrivingHistoryItemViewHolder extends DrivingHistoryViewHolder {
	public TextView titleView;
	public TextItemBaseBinding binding;

	public DrivingHistoryItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
		this(inflater.inflate(R.layout.adapter_driving_history_data, parent, false));
	}

	public DrivingHistoryItemViewHolder(View v) {
		super(v);
		titleView = (TextView) v.findViewById(R.id.tv_message);
		binding = TextItemBaseBinding.bind(v);
	}

	@Override
	public void bindDrivingHistory(DrivingHistoryListModel drivingHistoryListModel) {
		binding.setText(drivingHistoryListModel.getRunimeInfo());
		// Applies the new text immediately instead of on the binding's next scheduled pass.
		binding.executePendingBindings();
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

}
