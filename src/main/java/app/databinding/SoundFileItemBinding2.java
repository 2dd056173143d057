package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;

/**
 * Base for a swipeable sound file row whose root view is the SwipeMenuLayout.
 */
public abstract class SoundFileItemBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.ImageView imgSound;
    @NonNull
    public final android.widget.TextView itemSoundFileName;
    @NonNull
    public final android.widget.Button playImgBtn;
    // variables

    @Bindable
    public SoundFileModel soundFile;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout rootLayout;

    /**
     * Instantiates a new sound file item binding binding.
     *
     * @param bindingComponent
     * the binding component
     * @param root
     * the root
     * @param localFieldCount
     * the local field count
     * @param contentLayout
     * the content layout
     * @param imgSound
     * the img sound
     * @param itemSoundFileName
     * the item sound file name
     * @param playImgBtn
     * the play img btn
     * @param rootLayout
     * the root layout
     */
    public SoundFileItemBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout contentLayout, android.widget.ImageView imgSound, android.widget.TextView itemSoundFileName, android.widget.Button playImgBtn, com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout rootLayout) {
        // Arguments are positional. SoundFileItemBindingImpl passes mapBindings[0], the root, as
        // rootLayout and slot 1 as the file name view.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.imgSound = imgSound;
        this.itemSoundFileName = itemSoundFileName;
        this.playImgBtn = playImgBtn;
        this.rootLayout = rootLayout;
    }

    /**
     * SoundFileItemBindingImpl implements this by storing the model and raising bit 0.
     */
    public abstract void setSoundFile(@Nullable SoundFileModel soundFile);
}
