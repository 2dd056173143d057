/*
 * View callbacks for one operation: success passes an id, failure passes a code and a message.
 */
package com.brimetor.ecooter.ui.view;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface CarChangeView extends BaseView{

    void onSuccess(String id);

    void onFaile(String code,String msg);
}
