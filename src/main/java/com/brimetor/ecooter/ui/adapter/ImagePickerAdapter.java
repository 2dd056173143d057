/*
 * Feeds a RecyclerView of picked images and, while fewer than maxCount are picked, one trailing
 * add tile. setImages copies the given list and appends an empty ImageItem to serve as that tile.
 * Each holder binds its own position and reports it to the click listener, with -1 for the add
 * tile, and getDisplayedImages returns the list without the tile.
 */
package com.brimetor.ecooter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetor.ecooter.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {

    public int maxCount;// 图片最大选择数量

    public boolean hasAddButton = false; //是否有添加按钮

    public List<ImageItem> images; //集合数据

    public LayoutInflater inflater;
    public Context context;

    public OnRecyclerViewItemClickListener onItemClickListener;

    /**
     * maxCount and inflater are set before setImages, which compares against maxCount when
     * deciding on the add tile.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> imageItems, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);

        setImages(imageItems);
    }

    public List<ImageItem> getDisplayedImages() {
        if (hasAddButton) {
            // Drops the trailing placeholder and returns a new list; without the tile, the live
            // list is returned as is.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        }
        return images;
    }

    public void setImages(List<ImageItem> mImages) {
        // getItemCount reads this copy before the tile is added, so the test counts real images
        // only: with maxCount 9, three images become four items with the add tile last, while nine
        // images get no tile.
        images = new ArrayList<>(mImages);
        if (getItemCount() < maxCount) {
            images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.adapter_selected_pic_item, parent, false));
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;

        public int position;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_thumb);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);

            ImageItem item = images.get(position);
            // When present, the add tile is the last item; it shows a fixed icon and stores -1 so
            // the listener can tell it from an image.
            if (hasAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.pic_add_icon);
                this.position = -1;
            } else {
                // The cast requires the adapter to be built with an Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
