/*
 * Builds and updates one row of the sound list. bindModel picks the row's look from mode, isLocal,
 * the playing typeId and whether SoundFileChecker reports the file as downloaded. For a file not
 * yet downloaded, it looks up a DownloadInfo, and refreshDownloadState turns that task's state
 * into either progress text or a set of buttons. setActionState and setDownloadInfoText are the
 * two view states that these paths end in. The three click listeners report the clicked view and
 * the adapter position to the shared item listener.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.util.AppFileUtil;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.databinding.SoundFileBinding;
import app.logic.SoundFileChecker;

/**
 * Row holder for the sound list. It shows the name, the download progress and the download, play
 * and delete controls, and passes clicks to the item listener together with getAdapterPosition().
 */
public class AdapterSoundListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sound_item_name_tv)
    public TextView tvName;
    @BindView(R.id.sound_item_downinfo_tv)
    public TextView tvDownInfo;

    @BindView(R.id.sound_item_down_btn)
    public ImageButton ivDown;
    @BindView(R.id.sound_item_play_btn)
    public ImageButton ivPlay;
    @BindView(R.id.btnDelete)
    public Button mBtnDel;
    @BindView(R.id.swipe_menu_layout)
    public SwipeMenuLayout mSwipeMenuLayout;
    public SoundFileBinding binding;
    public OnRecyclerItemClickListener onItemClickListener;

    public Context context;

    /**
     * Inflates the row without attaching it to the parent, then stores the listeners, context and
     * flags that the bind methods and click handlers read later.
     */
    public AdapterSoundListHolder(Context context, LayoutInflater inflater, ViewGroup viewGrop,
                                  OnRecyclerItemClickListener itemClickListener, DownloadListener downloadListener,
                                  int mode,boolean isLocal) {
        this(inflater.inflate(R.layout.adapter_sound_list_item, viewGrop, false));
        this.onItemClickListener = itemClickListener;
        this.downloadListener = downloadListener;
        this.context = context;
        this.mode = mode;
        this.isLocal = isLocal;
    }

    /**
     * In mode 1 the play button stays hidden in every state, and bindModel passes true to
     * AppFileUtil.findDownloadTask; in any other mode play shows whenever the file can be played.
     */
    public int mode;


    /**
     * When false, together with mode 1 and adapter position 0, it turns the first row into the
     * fixed entry handled at the top of bindModel.
     */
    public boolean isLocal;

    /**
     * typeId names the file now playing: it shows the playing icon when it equals
     * model.getFileId() on a downloaded file, and -1 matches no file. A null model leaves the row
     * as it was.
     */
    public void bindModel(SoundFileModel model, int typeId) {
        if (model == null) {
            return;
        }

        // Play starts hidden here; setActionState shows it again only when the file is playable
        // and mode is not 1.
        ivPlay.setVisibility(View.INVISIBLE);

        // In mode 1 for non-local lists, the row where getAdapterPosition() is 0 is a fixed entry: a typeId of -1
        // or 0 gives the playing icon, and the name is set on the model after binding.
        if (mode == 1 && !isLocal && getAdapterPosition() == 0){
            binding.setSoundFile(model);
            if (typeId == -1 || typeId == 0) {
                setActionState(true, R.drawable.item_playing_sound);
            } else {
                setActionState(true, R.drawable.item_stop_sound);
            }
            // Must follow setActionState, which always re-enables swiping; in the other order the
            // fixed row could be swiped open to its delete button.
            mSwipeMenuLayout.setSwipeEnable(false);
            model.setFileName(context.getString(R.string.none_sound));
            return;
        }

        // 设置显示信息
        binding.setSoundFile(model);


        //刷新下载上下文
        if (SoundFileChecker.getInstance().isSoundFileDownloaded(model.getFileId())) {
            // A downloaded file is playable: it gets the stop icon, the play button outside mode
            // 1, and an active delete button.
            setPlayState(true);

            // Replaces the icon just set when this row's file is the one playing; a typeId of -1
            // never matches here.
            if (typeId != -1 && typeId == model.getFileId()) {
                //正在播放
                setActionState(true, R.drawable.item_playing_sound);
            }
        } else {
            setPlayState(false);

            // Overwrites any task left from an earlier bind of this recycled holder; a null result
            // makes refreshDownloadState do nothing, so the download icon from setPlayState(false)
            // stays.
            downloadInfo = AppFileUtil.findDownloadTask(model,mode == 1 ? true : false);
            refreshDownloadState();
        }
    }

    /**
     * Draws the row from the stored downloadInfo alone, without the model, and a null task leaves
     * the row unchanged. For state 2 the progress becomes a whole percent: 0.4567 * 10000 rounds
     * to 4567, and integer division by 100 gives "45".
     */
    public void refreshDownloadState() {
        if (downloadInfo == null) {
            return;
        }

        if (downloadInfo.getListener() != null) {
            // Gives the task's listener this holder as its user tag, so listener callbacks can
            // reach the row that now shows this task.
            downloadInfo.getListener().setUserTag(this);
        }

        // 如果未下载
        if (downloadInfo.getState() == 0) {
            setPlayState(false);
        } else if (downloadInfo.getState() == 3) {
            setPlayState(false);
        } else if (downloadInfo.getState() == 5) {
            setPlayState(false);
        } else if (downloadInfo.getState() == 1) {
            // State 1 shows the text "0" in place of both buttons.
            setDownloadInfoText("0");
        } else if (downloadInfo.getState() == 4) {
            // State 4 shows the row as playable, the same as a file already downloaded.
            setPlayState(true);
        } else if (downloadInfo.getState() == 2) {
            // DOWN LOADING
            setDownloadInfoText(String.valueOf(Math.round(downloadInfo.getProgress() * 10000) / 100));
        } else {
            // Any other state falls back to the download icon.
            setPlayState(false);
        }
    }

    /**
     * Task found by the last bindModel call for a file not yet downloaded; refreshDownloadState
     * reads it.
     */
    public DownloadInfo downloadInfo;

    public DownloadListener downloadListener;

    /**
     * Shows the download button with the given icon and hides the progress text; a resource id of
     * 0 or less keeps the current icon. isPlayBtnVisible also decides whether delete is active,
     * even in mode 1, where play stays hidden.
     */
    public final void setActionState(boolean isPlayBtnVisible, @DrawableRes int downBtnResInt) {
        tvDownInfo.setVisibility(View.GONE);
        ivDown.setVisibility(View.VISIBLE);
        if (downBtnResInt > 0) {
            ivDown.setImageDrawable(ContextCompat.getDrawable(context, downBtnResInt));
        }

        if (mode == 1) {
            ivPlay.setVisibility(View.INVISIBLE);
        } else {
            ivPlay.setVisibility(isPlayBtnVisible ? View.VISIBLE : View.INVISIBLE);
        }
        // Every call re-enables swiping, so a caller that needs it off must disable it afterwards.
        mSwipeMenuLayout.setSwipeEnable(true);
        if (isPlayBtnVisible) {
            mBtnDel.setBackgroundResource(R.drawable.del_btn_bg);
            mBtnDel.setClickable(true);
        } else {
            mBtnDel.setBackgroundResource(R.color.gray_light);
            mBtnDel.setClickable(false);
        }
    }

    /**
     * The progress text replaces both buttons; null or empty text changes nothing, so the row
     * keeps its previous state.
     */
    public final void setDownloadInfoText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tvDownInfo.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.INVISIBLE);
        tvDownInfo.setText(text);
        ivDown.setVisibility(View.INVISIBLE);
    }

    public AdapterSoundListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        binding = DataBindingUtil.bind(itemView);

        // Unlike the play and delete handlers, this one sets no tag_type on the view.
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition() is read at click time, so it follows moves in the list;
                    // it is NO_POSITION (-1) while the row's data awaits a layout update.
                    onItemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(R.id.tag_type, "play");
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });

        mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(R.id.tag_type, "del");
                // The swipe layout goes in a second tag, giving the listener this row's menu along
                // with the position.
                v.setTag(R.id.tag_swipe_menu, mSwipeMenuLayout);

                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * true gives the stop icon with play and delete active; false gives the download icon, with
     * play hidden and delete greyed out and not clickable.
     */
    public final void setPlayState(boolean canPlay) {
        this.setActionState(canPlay, canPlay ? R.drawable.item_stop_sound : R.drawable.item_down_sound);
    }
}
