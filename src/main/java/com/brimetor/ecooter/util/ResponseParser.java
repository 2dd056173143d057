/*
 * Turns a raw response string into a BaseActionResult through ResponseModel. On success the result
 * carries the response code and either the whole payload or the value under payloadKey. On failure
 * it carries the code, the raw payload, and the message as the error string. When parsing throws,
 * the code becomes "100" and the error string is the app string looked up by a fixed constant.
 */
package com.brimetor.ecooter.util;

import com.brimetor.ecooter.app.EApplication;

import java.lang.reflect.Type;

import org.json.JSONException;

import action.result.BaseActionResult;
import response.ResponseModel;
import app.util.StringUtils;

public class ResponseParser {
    /**
     * Catches any Exception, so a failing keyed parse in parsePayloadByKey ends as code "100". A
     * failing whole-payload parse is caught separately below and keeps the success code with a
     * null resultObject.
     */
    public static BaseActionResult parseResponseWithType(String response, String payloadKey, Type payloadType) {
        final BaseActionResult result = new BaseActionResult();
        try {
            final ResponseModel response_model = new ResponseModel(response);
            if (response_model.isSuccess()) {
                result.resultCode = response_model.code;

                // With no payload, a non-empty message becomes resultObject; parseResponseWithKey
                // leaves resultObject null in the same case.
                if (StringUtils.isEmpty(response_model.getPayload())) {
                    result.resultObject = null;
                    if (!(StringUtils.isEmpty(response_model.message))) {
                        result.resultObject = response_model.message;
                    }
                } else {
                    //如果为空或null,直接返回payload的值
                    if (StringUtils.isEmpty(payloadKey)) {
                        try {
                            result.resultObject = response_model.parsePayload(payloadType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //根据key获取对应的值
                        result.resultObject = response_model.parsePayloadByKey(payloadKey, payloadType);
                    }
                }

            } else {
                //错误的显示
                result.resultCode = response_model.code;

                result.resultObject = response_model.getPayload();

                result.setErrorString(response_model.message);
            }
        } catch (Exception e) {

            result.resultCode = "100";

            result.setErrorString(EApplication.getInstance2().getString(2131821494));

            e.printStackTrace();
        }

        return result;
    }

    //直接做解析，做业务处理
    public static BaseActionResult parseResponseWithKey(String response, String payloadKey) {
        final BaseActionResult result = new BaseActionResult();

        try {
            final ResponseModel response_model = new ResponseModel(response);

            if (response_model.isSuccess()) {

                result.resultCode = response_model.code;

                if (StringUtils.isEmpty(response_model.getPayload())) {
                    result.resultObject = null;
                } else {
                    //如果key为空或null,直接返回payload的原值
                    if (StringUtils.isEmpty(payloadKey)) {
                        result.resultObject = response_model.getPayload();
                    } else {
                        //根据key获取对应的值
                        result.resultObject = response_model.getPayloadByKey(payloadKey);
                    }
                }

            } else {
                //错误的显示

                result.resultCode = response_model.code;

                result.resultObject = response_model.getPayload();

                result.setErrorString(response_model.message);
            }
        } catch (JSONException e) {

            result.resultCode = "100";

            result.setErrorString(EApplication.getInstance2().getString(2131821494));

            e.printStackTrace();
        }

        return result;
    }

    //直接type做解析，不做业务处理
    public static BaseActionResult parseResponse(String response, Class clazz) {
        // Passes the Class as the Type with no key, so the whole payload is parsed as clazz.
        return parseResponseWithType(response, null, clazz);
    }
}
