/*
 * Delivers a WeatherInfoModel on success; failure carries only a message, with no code.
 */
package com.brimetor.ecooter.ui.view.location;

import com.brimetor.ecooter.model.WeatherInfoModel;
import com.brimetor.ecooter.ui.view.common.BaseView;

public interface WeatherView extends BaseView{

    void onGetWeatherSuccess(WeatherInfoModel model);

    void onGetWeatherFaile( String msg);
}
