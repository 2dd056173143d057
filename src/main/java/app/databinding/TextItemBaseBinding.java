package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the text item layout. It holds the text view and divider and declares the text
 * variable, whose setter each subclass supplies.
 */
public abstract class TextItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View divider;
    @NonNull
    public final TextView textView;
    // variables
    @Bindable
    public String text;

    public TextItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.divider = divider;
    }

    public abstract void setText(@Nullable String text);

    /**
     * Binds an already inflated view of this layout with the default binding component.
     *
     * @param root the root view of the layout.
     */
    public static TextItemBaseBinding bind(@NonNull View root) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout with the given binding component.
     *
     * @param root the root view of the layout.
     * @param bindingComponent the binding component to use.
     */
    @Deprecated
    public static TextItemBaseBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast fails if root was inflated from a layout other than the one whose id is passed
        // here.
        return (TextItemBaseBinding) ViewDataBinding.bind(bindingComponent, root, 2131492993);
    }
}
