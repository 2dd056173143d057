package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.brimetor.ecooter.model.MedalInfoViewModel;

/**
 * Base holding five views and the medalInfo model; it binds nothing itself.
 */
public abstract class MedalInfoBinding3 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageButton imageButton;
    // variables

    @Bindable
    public MedalInfoViewModel medalInfo;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.LinearLayout layout;

    /**
     * Instantiates a new medal info binding base binding.
     *
     * @param bindingComponent
     * the binding component
     * @param root
     * the root
     * @param localFieldCount
     * the local field count
     * @param button
     * the button
     * @param imageView
     * the image view
     * @param imageButton
     * the image button
     * @param textView
     * the text view
     * @param layout
     * the layout
     */
    public MedalInfoBinding3(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button button, android.widget.ImageView imageView, android.widget.ImageButton imageButton, android.widget.TextView textView, android.widget.LinearLayout layout) {
        // Parameters are positional. Button is a TextView and ImageButton is an ImageView, so
        // passing either into the other's slot still compiles.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.imageButton = imageButton;
        this.textView = textView;
        this.layout = layout;
    }

    /**
     * Declared for subclasses; this class never calls it.
     */
    public abstract void setMedalInfo(@Nullable MedalInfoViewModel medalInfo);
}
