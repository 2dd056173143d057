/*
 * Lists SoundFileModel items in a RecyclerView with four view types. The last row is a bottom
 * holder. Other rows are either title rows, chosen by the item's title flag, or center rows. Title
 * rows share one holder class that is told whether it is the inner or outer kind. The bottom and
 * center holders get the click listener, and every holder fills itself in bindSoundFile.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMuiscFileListItemBottomHolder;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMuiscFileListItemCenterHolder;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMuiscFileListItemTopHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.SoundFileBaseViewHolder;
import base.BaseAdapter2;

public class SoundFileListAdapter extends BaseAdapter2<SoundFileModel, SoundFileBaseViewHolder> {

    public OnRecyclerItemClickListener listener;

    public SoundFileListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position always gets type 2, whatever its title flag, because this check comes
        // before the flag is read.
        if (position == items.size() - 1) {
            return 2;
        }
        // Reads the items list directly, so every entry before the last must be non-null.
        SoundFileModel soundFileModel = items.get(position);
        // The flags map as follows: TITLE_FLAG_INNER gives 0, TITLE_FLAG_OUT gives 3, and anything
        // else gives 1. For example, items [INNER, plain, OUT, plain] get the types 0, 1, 3 and 2.
        if (soundFileModel.getTitleFlag() == SoundFileModel.TITLE_FLAG_INNER) {
            return 0;
        }
        if (soundFileModel.getTitleFlag() == SoundFileModel.TITLE_FLAG_OUT) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(SoundFileBaseViewHolder holder, int position) {
        SoundFileModel soundFileModel = getItem(position);
        // Returns early on a null item, so a recycled holder keeps its previous file.
        if (null == soundFileModel) return;
        holder.bindSoundFile(soundFileModel);
    }

    @Override
    public SoundFileBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SoundFileBaseViewHolder holder = null;
        switch (viewType) {
            case 0:
            case 3:
                // Types 0 and 3 share the top holder. The flag passed is true only for type 0, so
                // inner titles and outer titles differ only through that argument, and neither
                // receives the click listener.
                holder = new AdapterMuiscFileListItemTopHolder(LayoutInflater.from(parent.getContext()), parent, viewType == 0);
                break;
            case 2:
                holder = new AdapterMuiscFileListItemBottomHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
            case 1:
            default:
                // Type 1, and any type not listed, gets the center holder.
                holder = new AdapterMuiscFileListItemCenterHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
        }

        return holder;
    }
}
