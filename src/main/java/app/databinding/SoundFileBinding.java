/*
 * Declares the abstract binding for a swipeable sound file item. It keeps final references to the
 * item's views and a bindable SoundFileModel that subclasses set through setSoundFile. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding and
 * stores the views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public abstract   class SoundFileBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton stopButton;
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final SwipeMenuLayout swipeLayout;
    @NonNull
    public final TextView durationText;
    /**
     * The views must be passed in this order. The two ImageButtons share a type, so swapping play
     * and stop would compile and still bind the wrong buttons.
     */
    public SoundFileBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout itemLayout
        , ImageButton playButton
        , ImageButton stopButton
        , TextView fileNameText
        , Button deleteButton
        , SwipeMenuLayout swipeLayout
        , TextView durationText
        ) {
        // call super and set fields
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.playButton = playButton;
        this.stopButton = stopButton;
        this.fileNameText = fileNameText;
        this.deleteButton = deleteButton;
        this.swipeLayout = swipeLayout;
        this.durationText = durationText;
    }

    /**
     * Declared after the constructor, which Java allows. The field starts as null until it is
     * assigned.
     */
    @Bindable
    public SoundFileModel soundFile;
    /**
         * @param SoundFile The new {@link SoundFileModel} to be set.
         */
    public abstract void setSoundFile(@Nullable SoundFileModel SoundFile);

}
