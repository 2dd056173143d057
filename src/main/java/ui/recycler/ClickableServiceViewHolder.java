/*
 * RecyclerView row holder that inflates its layout, binds it with ButterKnife and data binding,
 * and forwards each row click with its adapter position to an OnRecyclerItemClickListener.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BlueTestItemBinding;

import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

public class  ClickableServiceViewHolder extends RecyclerView.ViewHolder {

    public OnRecyclerItemClickListener clickListener;  // 項目點擊事件
    public BlueTestItemBinding binding;

    public ClickableServiceViewHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener clickListener) {
        // The row is not attached to the parent because RecyclerView attaches it itself.
        // clickListener is set after the delegated constructor, so the click handler reads it at
        // click time.
        this(inflater.inflate(R.layout.adapter_seach_blue_list, parent, false));
        this.clickListener = clickListener;
    }

    /**
     * A caller using this constructor directly must set clickListener before the row can be
     * clicked, since the handler calls it without a null check.
     */
    public ClickableServiceViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        binding = DataBindingUtil.bind(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects the row's current place in
                // the adapter.
                clickListener.onClick(v,getAdapterPosition());
            }
        });
    }
	public BlueTestItemBinding getBinding() {
		return binding;
	}

}
