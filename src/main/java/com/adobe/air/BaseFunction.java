/*
 * Implements the single FRE function the ActionScript side calls. It reads the first argument as a
 * JSON string, parses it with Hashon into a map, and dispatches on its "action" key to one
 * abstract SDK method, passing the "params" sub-map. The method's string result is wrapped as an
 * FREObject; otherwise the caller gets null. Each call stores its context and activity in fields,
 * which showToast and disPatchEventWithParams rely on, so both only work after call has run at
 * least once.
 */
package com.adobe.air;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;

public abstract class BaseFunction implements FREFunction {

    private static final String TAG = "BaseFunction";
    protected FREContext mFREContext;
    protected Activity mActivity;

    @Override
    public FREObject call(FREContext freContext, FREObject[] args) {
        // These fields are overwritten on every call, so later toasts and events use the context
        // from the most recent call.
        mFREContext = freContext;
        mActivity = mFREContext.getActivity();
        try {
            String argParams = null;
            // An empty args array makes this access throw, which the catch below turns into a null
            // result.
            if (args[0] == null) {
                argParams = null;
            } else {
                argParams = args[0].getAsString();
            }
            Log.d(TAG, "call: " + "json params is:" + argParams);
            Hashon hashon = new Hashon();
            HashMap<String, Object> stringObjectMap = hashon.fromJson(argParams);

            // A null map or one without an "action" key skips dispatch and ends at the final
            // return null.
            if (stringObjectMap != null && stringObjectMap.containsKey("action")) {
                String action = (String) stringObjectMap.get("action");
                // A missing "params" key passes null to the handler; a non-map value throws
                // ClassCastException and the call returns null.
                HashMap<String, Object> params = (HashMap<String, Object>) stringObjectMap.get("params");
                Log.d(TAG, "call: " + "after json parse, action is:" + action + " ,params is :" + params);
                String ret = null;

                // For example {"action":"pay_function_login","params":{...}} calls sdkLogin with
                // that inner map, and a returned "ok" comes back as an FREObject string.
                if ("pay_function_init".equals(action)) {
                    ret = sdkInitializeWithParams(params);
                } else if ("pay_function_login".equals(action)) {
                    ret = sdkLogin(params);
                } else if ("pay_function_logout".equals(action)) {
                    ret = sdkLogout(params);
                } else if ("pay_function_set_role_data".equals(action)) {
                    ret = sdkSetRoleWithParams(params);
                } else if ("pay_function_create_role".equals(action)) {
                    ret = sdkCreateRole(params);
                } else if ("pay_function_pay".equals(action)) {
                    ret = sdkPayWithParams(params);
                } else if ("showToast".equals(action)) {
                    ret = showToast(params);
                } else if ("pay_function_exit".equals(action)) {
                    ret = sdkExitGame(params);
                } else {
                    // An unknown action leaves ret null, so the check below returns null.
                    Log.e(TAG, "unkonw action, please check!, action is " + action);
                }
                if (ret == null) {
                    return null;
                }
                return FREObject.newObject(ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    protected abstract String sdkInitializeWithParams(HashMap<String, Object> initParams);

    protected abstract String sdkLogin(HashMap<String, Object> loginParams);

    protected abstract String sdkLogout(HashMap<String, Object> logoutParams);

    protected abstract String sdkSetRoleWithParams(HashMap<String, Object> roleParams);

    protected abstract String sdkCreateRole(HashMap<String, Object> createRoleParams);

    protected abstract String sdkPayWithParams(HashMap<String, Object> payParams);

    protected abstract String sdkExitGame(HashMap<String, Object> exitParams);

    /**
     * Reads the "msg" entry and always returns null, so the showToast action gives the caller no
     * value.
     */
    protected String showToast(HashMap<String, Object> toastParams) {
        String msg = (String) toastParams.get("msg");
        Toast.makeText(
                mActivity.getApplicationContext()
                , msg
                , Toast.LENGTH_LONG).show();
        return null;
    }

    protected String showToast(String msg) {
        Toast.makeText(
                mActivity.getApplicationContext()
                , msg
                , Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Does nothing until call has stored a context, or when the code is null or empty. Otherwise
     * it serialises the map to JSON and sends it asynchronously, with actionCode as the event code
     * and the JSON as the level string.
     */
    public void disPatchEventWithParams(String actionCode, HashMap hashMap) {
        if (mFREContext == null || actionCode == null || actionCode.isEmpty()) return;
        Hashon jsonHelper = new Hashon();
        String hashMapJsonStr = jsonHelper.fromHashMap(hashMap);
        mFREContext.dispatchStatusEventAsync(actionCode, hashMapJsonStr);
        Log.e(TAG, "dispatch event , actioncode is :" + actionCode + " ," + hashMap.toString());
    }
}
