/*
 * Body row of the sound file list. The constructor binds views with ButterKnife and data binding,
 * then wires two clicks that both report the adapter position to the shared listener. The delete
 * button carries a "del" tag plus the row's SwipeMenuLayout under a second key, and the row itself
 * carries a "center" tag. bindSoundFile hands the model to the data binding and shows the select
 * icon and one of two text colors depending on isSelect.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import ui.recycler.SoundFileBaseViewHolder;

import app.databinding.SoundFileItemBinding2;

public class AdapterMuiscFileListItemCenterHolder extends SoundFileBaseViewHolder {

    @BindView(2131296856)
    public ImageView mIvSelect;
    @BindView(2131297071)
    public TextView mTvName;
    @BindView(2131297181)
    public Button mBtnDel;
    @BindView(2131297470)
    public SwipeMenuLayout mSwipeMenuLayout;

    public SoundFileItemBinding2 binding;

    /**
     * Assigned after the View constructor returns. Both handlers read it at click time, so clicks
     * are ignored while it is null.
     */
    public OnRecyclerItemClickListener itemClickListener;

    public AdapterMuiscFileListItemCenterHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener itemClickListener) {
        this(inflater.inflate(2131493008, parent, false));

        this.itemClickListener = itemClickListener;
    }

    public AdapterMuiscFileListItemCenterHolder(View itemView) {
        super(itemView);

        // Runs first so mBtnDel is set before its listener is attached below.
        ButterKnife.bind(this, itemView);

        binding = (SoundFileItemBinding2) DataBindingUtil.bind(itemView);

        mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener == null) {
                    return;
                }

                view.setTag(2131297487, "del");
                // Puts this row's swipe layout in a tag, so the listener receives it together with
                // the clicked view.
                view.setTag(2131297489, mSwipeMenuLayout);
                itemClickListener.onClick(view, getAdapterPosition());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    view.setTag(2131297481, "center");
                    itemClickListener.onClick(view, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindSoundFile(SoundFileModel model) {
        binding.setSoundFile(model);
        // Both branches set icon and color because holders are reused across rows. INVISIBLE,
        // unlike GONE, keeps the icon's space in the layout.
        if (model.isSelect()) {
            mIvSelect.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(), 2131100581));
        } else {
            mIvSelect.setVisibility(View.INVISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(), 2131100575));
        }
    }

}
