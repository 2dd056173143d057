package com.brimetor.ecooter.util;

import com.brimetor.ecooter.app.EApplication;

import java.lang.reflect.Type;

import org.json.JSONException;

import response.ParseResult;
import response.ResponseModel;
import app.util.StringUtils;

public class ResponseParser {
    /**
     * On success with an empty payload, data becomes the message string when there is one, not an
     * object of payloadType.
     */
    public static ParseResult parseResponseWithType(String response, String payloadKey, Type payloadType) {
        final ParseResult result = new ParseResult();
        try {
            final ResponseModel response_model = new ResponseModel(response);
            if (response_model.isSuccess()) {
                result.code = response_model.code;

                if (StringUtils.isEmpty(response_model.getPayload())) {
                    result.data = null;
                    if (!(StringUtils.isEmpty(response_model.message))) {
                        result.data = response_model.message;
                    }
                } else {
                    //如果为空或null,直接返回payload的值
                    if (StringUtils.isEmpty(payloadKey)) {
                        // A parse failure here is swallowed, leaving data null while code still
                        // reports success.
                        try {
                            result.data = response_model.parsePayload(payloadType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //根据key获取对应的值
                        result.data = response_model.parsePayloadByKey(payloadKey, payloadType);
                    }
                }

            } else {
                //错误的显示
                result.code = response_model.code;

                // On failure, data keeps the raw payload string alongside the server's code and
                // message.
                result.data = response_model.getPayload();

                result.setMessage(response_model.message);
            }
        } catch (Exception e) {

            // Any exception while building or reading the response yields code "100" and a fixed
            // message.
            result.code = "100";

            result.setMessage(EApplication.getInstance2().getString(2131821494));

            e.printStackTrace();
        }

        return result;
    }

    //直接做解析，做业务处理
    public static ParseResult parseResponseWithKey(String response, String payloadKey) {
        // Unlike parseResponseWithType, this catches only JSONException, so other exceptions reach
        // the caller. No type conversion is done here.
        final ParseResult result = new ParseResult();

        try {
            final ResponseModel response_model = new ResponseModel(response);

            if (response_model.isSuccess()) {

                result.code = response_model.code;

                if (StringUtils.isEmpty(response_model.getPayload())) {
                    result.data = null;
                } else {
                    //如果key为空或null,直接返回payload的原值
                    if (StringUtils.isEmpty(payloadKey)) {
                        result.data = response_model.getPayload();
                    } else {
                        //根据key获取对应的值
                        result.data = response_model.getPayloadByKey(payloadKey);
                    }
                }

            } else {
                //错误的显示

                result.code = response_model.code;

                result.data = response_model.getPayload();

                result.setMessage(response_model.message);
            }
        } catch (JSONException e) {

            result.code = "100";

            result.setMessage(EApplication.getInstance2().getString(2131821494));

            e.printStackTrace();
        }

        return result;
    }

    //直接type做解析，不做业务处理
    public static ParseResult parseResponse(String response, Class clazz) {
        // A null key parses the whole payload into clazz.
        return parseResponseWithType(response, null, clazz);
    }
}
