/*
 * Exposes the views of a form layout as final references and declares no bindable variables. The
 * views are two buttons, four edit fields, a container layout, a title widget, a divider and six
 * text views. The constructor takes the views in a different order from the field declarations,
 * with all four EditTexts grouped before the LinearLayout and the TextViews. A subclass must
 * therefore pass its slots in parameter order; swapping two views of the same type would compile
 * but wire the wrong view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.Button cancelButton;
  @NonNull
  public final android.widget.Button submitButton;
  @NonNull
  public final android.widget.EditText codeEdit;
  @NonNull
  public final android.widget.EditText emailEdit;
  @NonNull
  public final android.widget.LinearLayout formLayout;
  @NonNull
  public final android.widget.TextView captionText;
  @NonNull
  public final android.view.View dividerView;
  @NonNull
  public final android.widget.EditText emailVerifyEdit;
  @NonNull
  public final android.widget.EditText nameEdit;
  @NonNull
  public final com.brimetor.ecooter.ui.widget.common.TitleView titleView;
  @NonNull
  public final android.widget.TextView footerText;
  @NonNull
  public final android.widget.TextView dialogText;
  @NonNull
  public final android.widget.TextView inviteCodeText;
  @NonNull
  public final android.widget.TextView passwordText;
  @NonNull
  public final android.widget.TextView passwordVerifyText;

  /**
   * Each view argument is stored once into its matching final field, and the first three arguments
   * go unchanged to ViewDataBinding.
   */
  public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancelButton, android.widget.Button submitButton, android.widget.EditText codeEdit, android.widget.EditText emailEdit, android.widget.EditText emailVerifyEdit, android.widget.EditText nameEdit, android.widget.LinearLayout formLayout, android.widget.TextView captionText, android.widget.TextView dialogText, android.widget.TextView footerText, android.widget.TextView passwordText, android.widget.TextView inviteCodeText, android.widget.TextView passwordVerifyText, android.view.View dividerView, com.brimetor.ecooter.ui.widget.common.TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.codeEdit = codeEdit;
    this.emailEdit = emailEdit;
    this.formLayout = formLayout;
    this.captionText = captionText;
    this.dividerView = dividerView;
    this.emailVerifyEdit = emailVerifyEdit;
    this.nameEdit = nameEdit;
    this.titleView = titleView;
    this.footerText = footerText;
    this.dialogText = dialogText;
    this.inviteCodeText = inviteCodeText;
    this.passwordText = passwordText;
    this.passwordVerifyText = passwordVerifyText;
  }
}
