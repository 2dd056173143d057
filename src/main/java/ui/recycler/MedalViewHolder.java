/*
 * Medal row holder that inflates its layout, binds it with ButterKnife and data binding, and
 * places the MedalInfoViewModel on the binding.
 */
package ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.MedalInfoBinding2;

import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MedalInfoViewModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

/**
 * Medal項目 Recycler ViewHolder
 */

public class MedalViewHolder extends MedalBaseViewHolder {


    public Context context;

    public OnRecyclerItemClickListener clickListener;// 項目點擊事件

    public MedalInfoBinding2 binding;

    public MedalViewHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener clickListener) {
        this(inflater.inflate(R.layout.adapter_medal_list_top_item, parent, false));
        this.clickListener = clickListener;
        // context is the parent's context, kept for each holder, and is only set when this
        // constructor is used.
        this.context = parent.getContext();

    }

    public MedalViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // DataBindingUtil.bind returns the generated binding for the inflated row layout.
        binding = DataBindingUtil.bind(itemView);

    }

    @Override
    public void bindMedal(MedalInfoViewModel medalInfoViewModel) {

        // A null model returns early, leaving whatever medal was bound before on a recycled row.
        if (medalInfoViewModel == null) return;
        binding.setMedalInfo(medalInfoViewModel);

    }

}
