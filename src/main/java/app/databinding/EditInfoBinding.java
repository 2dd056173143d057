package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The Class EditInfoBinding.
 */
public abstract class EditInfoBinding extends  androidx.databinding.ViewDataBinding {

    /**
     * Instantiates a new edit info binding binding.
     *
     * @param bindingComponent the binding component
     * @param rootView         the root view
     * @param localFieldCount  the local field count
     * @param base_edit_button the base edit button
     * @param base_edit_name   the base edit name
     * @param base_edit_nick   the base edit nick
     * @param ib_password      the ib password
     * @param toAlbum          the to album
     * @param rl_password      the rl password
     * @param sit_reset_layout the sit reset layout
     * @param telephone        the telephone
     * @param ll_name          the ll name
     * @param ll_nick          the ll nick
     * @param password_no      the password no
     * @param password_title   the password title
     * @param tv_name          the tv name
     * @param tv_nick          the tv nick
     * @param tv_sex           the tv sex
     * @param black_line       the black line
     * @param title            the title
     */
    public EditInfoBinding(Object bindingComponent, View rootView, int localFieldCount, android.widget.Button base_edit_button
        , android.widget.EditText base_edit_name, android.widget.EditText base_edit_nick, android.widget.ImageView ib_password, android.widget.ImageView toAlbum
        , android.widget.LinearLayout rl_password, android.widget.RelativeLayout sit_reset_layout, android.widget.RelativeLayout telephone, android.widget.TextView ll_name
        , android.widget.TextView ll_nick, android.widget.TextView password_no, android.widget.TextView password_title, android.widget.TextView tv_name
        , android.widget.TextView tv_nick, android.widget.TextView tv_sex, android.view.View black_line
        , com.brimetor.ecooter.ui.widget.common.TitleView title) {
        // The fields are declared after the constructor, which Java allows. Each final field is
        // assigned exactly once here.
        super(bindingComponent, rootView, localFieldCount);
        // Arguments are positional. The seven TextView slots from ll_name to tv_sex sit in a row,
        // and EditText and Button are also TextViews, so a misordered call compiles.
        this.baseEditButton = base_edit_button;
        this.baseEditName = base_edit_name;
        this.baseEditNick = base_edit_nick;
        this.ibPassword = ib_password;
        this.toAlbum = toAlbum;
        this.rlPassword = rl_password;
        this.sitResetLayout = sit_reset_layout;
        this.telephone = telephone;
        this.llName = ll_name;
        this.llNick = ll_nick;
        this.passwordNo = password_no;
        this.passwordTitle = password_title;
        this.tvName = tv_name;
        this.tvNick = tv_nick;
        this.tvSex = tv_sex;
        this.blackLine = black_line;
        this.title = title;
    }

    @NonNull
    public final android.widget.Button baseEditButton;
    @NonNull
    public final android.widget.EditText baseEditName;
    @NonNull
    public final android.widget.EditText baseEditNick;
    @NonNull
    public final android.widget.ImageView ibPassword;
    @NonNull
    public final android.widget.ImageView toAlbum;
    @NonNull
    public final android.widget.LinearLayout rlPassword;
    @NonNull
    public final android.widget.RelativeLayout sitResetLayout;
    @NonNull
    public final android.widget.RelativeLayout telephone;
    @NonNull
    public final android.widget.TextView llName;
    @NonNull
    public final android.widget.TextView llNick;
    @NonNull
    public final android.widget.TextView passwordNo;
    @NonNull
    public final android.widget.TextView passwordTitle;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNick;
    @NonNull
    public final android.widget.TextView tvSex;
    /**
     * Typed as plain View, so any view passed in this slot compiles.
     */
    @NonNull
    public final android.view.View blackLine;
    @NonNull
    public final com.brimetor.ecooter.ui.widget.common.TitleView title;
}
