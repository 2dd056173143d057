/*
 * FAQ row holder. It inflates its layout, binds it, forwards clicks with the adapter position, and
 * puts the FaqInfoModel on the binding.
 */
package ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FaqItemBinding;

import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

/**
 *faq項目 Recycler ViewHolder
 */

public  class FaqViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static, so it is shared by every holder and keeps the application context of the last parent
     * passed in until the next one replaces it.
     */
    public static Context appContext;

    public  OnRecyclerItemClickListener clickListener;  // 項目點擊事件

    public FaqItemBinding binding;

    public FaqViewHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener clickListener) {
    
        this(inflater.inflate(R.layout.adapter_faq_list_item, parent, false));
        this.clickListener = clickListener;
        // Set after the delegated constructor from the parent passed here. Building a holder from
        // a View alone leaves the shared value unchanged.
        appContext = parent.getContext().getApplicationContext();

    }

    public FaqViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        binding = DataBindingUtil.bind(itemView);
        FaqViewHolder holder = this;
        // Clicks go through onItemClick, which reads clickListener at click time. clickListener is
        // null when only the View constructor is used.
        itemView.setOnClickListener(v ->holder.onItemClick(v) );
    }

    private void onItemClick(View v) {
        clickListener.onClick(v, getAdapterPosition());
    }


    public void bindFaq(FaqInfoModel faqInfoModel) {
        // A null model returns early, so a recycled row keeps its previous model.
        if (faqInfoModel == null) return;
        // Without executePendingBindings, the binding applies the model on its next scheduled
        // pass.
        binding.setFaqInfo(faqInfoModel);

    }



}
