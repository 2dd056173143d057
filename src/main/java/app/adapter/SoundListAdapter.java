/*
 * Lists SoundFileModel items in a RecyclerView with AdapterSoundListHolder rows, which also handle
 * downloads. Each holder is built with the context, the click listener, the download listener, the
 * download type and the progress flag, all read once at creation. Each bind then passes the item
 * together with the currently selected position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSoundListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okserver.listener.DownloadListener;

import base.BaseAdapter2;

public class SoundListAdapter extends BaseAdapter2<SoundFileModel, AdapterSoundListHolder> {
    public OnRecyclerItemClickListener listener;
    public Context context;
    public DownloadListener downloadListener;
    /**
     * Together with showProgress and the listeners, this is read only in onCreateViewHolder, so
     * changing it affects only holders created afterwards.
     */
    public int downloadType;
    public boolean showProgress;

    /**
     * Starts at -1 before any selection is set. It is passed to the holder on every bind, so the
     * holder can compare it with its own row.
     */
    public int selectedPosition = -1;

    public SoundListAdapter(Context context, OnRecyclerItemClickListener listener, DownloadListener downloadListener, int downloadType, boolean showProgress) {
        this.listener = listener;
        this.context = context;
        this.downloadListener = downloadListener;
        this.downloadType = downloadType;
        this.showProgress = showProgress;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. For example, the item at index 4 has id 4, which changes if the
        // item moves.
        return position;
    }

    @Override
    public void onBindViewHolder(AdapterSoundListHolder holder, int position) {
        SoundFileModel model = getItem(position);
        // A null item skips bindModel, so a recycled row keeps its previous content and selection
        // look.
        if (null != model) holder.bindModel(model, selectedPosition);
    }

    @Override
    public AdapterSoundListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSoundListHolder(context, LayoutInflater.from(parent.getContext()), parent,
                listener, downloadListener, downloadType, showProgress);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value and does not notify the adapter. Rows already on screen change
        // only after they are rebound or the data set is refreshed.
        this.selectedPosition = selectedPosition;
    }
}
