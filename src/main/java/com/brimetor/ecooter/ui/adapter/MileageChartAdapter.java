/*
 * Drives a mileage bar chart in a RecyclerView, one column per TotalMileageInfoModel. The
 * constructor pads the data with empty models at both ends and selects the last real entry. Each
 * holder sizes its column to a seventh of the container width, scales mileage into an integer
 * progress bar and blanks entries without a time. The selected column gets its own drawable and
 * colors; setSelectedPosition only stores the index.
 */
package com.brimetor.ecooter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.TotalMileageInfoModel;

import java.util.List;

public class MileageChartAdapter extends RecyclerView.Adapter<MileageChartAdapter.SelectedPicViewHolder> {

    public List<TotalMileageInfoModel> items; //集合数据

    public Context context;

    public LayoutInflater inflater;

    public float maxMileage;

    public int selectedPosition = 0;

    public int itemWidth = 0;

    public int containerWidth = 0;

    public MileageChartAdapter(Context context, List<TotalMileageInfoModel> items, float maxMileage, int containerWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Four passes add four empty models at the front and four at the end of the caller's own
        // list, which is changed in place: ten entries become eighteen, with real data at indices
        // 4 to 13.
        for (int i = 0; i <= 3; i++) {
            items.add(0, new TotalMileageInfoModel());
            items.add(new TotalMileageInfoModel());
        }
        this.items = items;
        this.maxMileage = maxMileage;
        this.containerWidth = containerWidth;
        // Index size-5. With 10 entries this is 13, the last real entry.
        this.selectedPosition = items.size() - 4 - 1;
    }

    public TotalMileageInfoModel getItem(int position) {
        // Indexes past the end give null; a negative index still reaches the list and throws.
        return (position < getItemCount()) ? this.items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.mileage_chart_item, parent, false));
    }

    /**
     * This does not notify the adapter, so the caller must refresh the affected items for the
     * highlight to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.progress_bar)
        public ProgressBar mProgressBar;

        @BindView(R.id.tv_x)
        public TextView mTvX;

        @BindView(R.id.tv_default_y)
        public View mTvDefaultY;

        @BindView(R.id.rl_item)
        public RelativeLayout mRvItem;

        public SelectedPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            // Seven columns fill the container: with containerWidth 700 each column is 100 wide,
            // and the bar and baseline are 50. itemWidth is a shared field, rewritten on every
            // bind.
            itemWidth = containerWidth / 7;
            mRvItem.getLayoutParams().width = containerWidth / 7;
            mProgressBar.getLayoutParams().width = itemWidth / 2;
            mTvDefaultY.getLayoutParams().width = itemWidth / 2;

            itemView.setOnClickListener(this);
            TotalMileageInfoModel item = items.get(position);
            if (item == null) {
                return;
            }

            // Values are multiplied by 10 so the integer bar keeps one decimal: maxMileage 12.5
            // gives a max of 125, and a mileage of 3.47 gives progress 34.
            mProgressBar.setMax((int) (maxMileage * 10));
            int mileage = (int) (item.getMileage() * 10);
            if (mileage > 0) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
            mProgressBar.setProgress(mileage);

            String time = item.getTime();
            mTvX.setText(time);

            // An entry with an empty time is drawn blank; because this check runs after the
            // mileage test, it decides the bar's final visibility.
            if (TextUtils.isEmpty(time)) {
                mTvX.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                mTvDefaultY.setVisibility(View.INVISIBLE);
            } else {
                mTvX.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mTvDefaultY.setVisibility(View.VISIBLE);
            }

            // Only the column at selectedPosition uses the selected drawable, a white label and a
            // color_606060 baseline; the others use color_3399ff for label and baseline.
            if (selectedPosition == position) {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.mileage_chart_selected_progress_bar));
                mTvX.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                mTvDefaultY.setBackgroundColor(ContextCompat.getColor(context, R.color.color_606060));
            } else {
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.mileage_chart_progress_bar));
                mTvX.setTextColor(ContextCompat.getColor(context, R.color.color_3399ff));
                mTvDefaultY.setBackgroundColor(ContextCompat.getColor(context, R.color.color_3399ff));
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
