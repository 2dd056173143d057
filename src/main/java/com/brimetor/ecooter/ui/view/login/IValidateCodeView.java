/*
 * Validation outcome callbacks, where the failure case carries only a message and no code.
 */
package com.brimetor.ecooter.ui.view.login;

import com.brimetor.ecooter.ui.view.common.BaseView;

/**
 *
* <p>Title: IValidateCodeView.java</p>
*/
public interface IValidateCodeView extends BaseView {
    void onValidateSuccess();
    void onValidateFaile(String message);
}
