/*
 * Bridges an Adobe AIR game to the QuickSDK channel SDK: the game's calls (init, login, logout,
 * role report, pay, exit) arrive through the overridden BaseFunction methods and are passed to the
 * SDK singletons, and SDK results come back through the notifiers set in setSDKListener and go to
 * the game as PayInit, PayLogin and PayLogout events with a "code" of "1" for success or "0" for
 * failure. onCreate has to run first, because it registers the notifiers and starts SDK init,
 * possibly after a runtime permission request. Init success can arrive before or after the game's
 * own init call, and the isInitSuccess and gameInitCalled flags make sure the PayInit event is
 * sent in either order. Role data saved by sdkSetRoleWithParams is reused by sdkPayWithParams.
 */
package com.quick.extension;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.adobe.air.BaseFunction;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance, so the activity hooks (onCreate,
 * onRequestPermissionsResult) and the game calls all share the same state.
 */
public class QuickSDKFunction extends BaseFunction {

    private static final String TAG = "QuickSDKFunction";

    /**
     * The instance is created the first time this is called, when the holder class is loaded.
     */
    public static QuickSDKFunction getInstance() {
        return QuickSDKFunctionHolder.instance;
    }

    private static class QuickSDKFunctionHolder {
        private static final QuickSDKFunction instance = new QuickSDKFunction();
    }


    /**
     * First read from the bundled config in onCreate, then replaced by the game's init parameters
     * if sdkInitializeWithParams runs while no permission request is pending.
     */
    private String productCode;
    private String productKey;

    /**
     * Set only by the InitNotifier success path through setInitSuccess; sdkInitializeWithParams
     * uses it to answer at once when the SDK has already finished init.
     */
    private boolean isInitSuccess = false;
    private boolean isLogined = false;
    /**
     * Marks that the game has asked for init, so a later SDK init success still sends PayInit.
     */
    private boolean gameInitCalled = false;
    /**
     * Set while the permission prompt from onCreate is open; it stops sdkInitializeWithParams from
     * calling init a second time, because onRequestPermissionsResult does that.
     */
    private boolean isPermissioning = false;

    /**
     * The role snapshot from the last sdkSetRoleWithParams call; clearRoleData empties it on every
     * init, so payment is refused until a role is set again.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String userBalance;
    private String partyName;
    private String roleCreateTime;

    public void onCreate(Activity activity) {
        Log.e(TAG, "enter onCreate ...");
        // Notifiers are set before any init call below so the SDK's results have handlers to
        // reach.
        setSDKListener();
        // If the config cannot be read or parsed this is null, see getAssetsConfig, and both values
        // stay null.
        JSONObject sdkconfig = getAssetsConfig(activity);
        //从本地读取配置文件参数
        productCode = sdkconfig == null ? null : (String) sdkconfig.opt("appid");
        productKey = sdkconfig == null ? null : (String) sdkconfig.opt("appkey");

        Log.e(TAG, "enter onCreate:" + productCode);
        try {
            // Init starts at once only if both permissions are already granted; otherwise init
            // waits for onRequestPermissionsResult.
            if ((ContextCompat.checkSelfPermission(activity, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                Log.e(TAG, "enter onCreate init:" + productCode);
                Sdk.getInstance().init(activity, productCode, productKey);

            } else {
                isPermissioning = true;
                ActivityCompat.requestPermissions(activity, new String[]{permission.READ_PHONE_STATE,
                        permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }

        } catch (Exception e) {
            Log.e(TAG, "enter onCreate excep:" + e);
            // If the check throws, the code takes the same path as a denied permission and
            // requests both permissions, so init still happens in the permission callback.
            isPermissioning = true;
            ActivityCompat.requestPermissions(activity, new String[]{permission.READ_PHONE_STATE,
                    permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
    }


    // 初始化
    @Override
    protected String sdkInitializeWithParams(HashMap<String, Object> params) {
        Log.e(TAG, "enter sdkInitializeWithParams ...");
        // Role data from a previous session is wiped here, which means the game has to call
        // sdkSetRoleWithParams after init and before any payment.
        clearRoleData();
        gameInitCalled = true;
        // If the SDK finished init before the game asked, this is the only place PayInit success
        // is sent; otherwise setInitSuccess sends it when the notifier fires, because
        // gameInitCalled is now true.
        if (isInitSuccess) {
            HashMap<String, String> payResult = new HashMap<String, String>();
            payResult.put("code", "1");
            payResult.put("msg", "初始化成功！");
            disPatchEventWithParams("PayInit", payResult);
            return null;
        } else {
            // While a permission prompt is open nothing is called here; onRequestPermissionsResult
            // starts init with the config values, and the game's gameAppId and appKey are not
            // used.
            if (!isPermissioning) {
                productCode = (String) params.get("gameAppId");
                productKey = (String) params.get("appKey");
                Sdk.getInstance().init(mActivity, productCode, productKey);
            }
            return null;
        }
    }

    // 登录
    @Override
    protected String sdkLogin(HashMap<String, Object> params) {
        Log.e(TAG, "enter sdkLogin ..., isLogined:" + isLogined);
        // When isLogined is already set, this call only clears the flag and opens no login, so the
        // next call does open the SDK login.
        if (!isLogined) {
            User.getInstance().login(mActivity);
        } else {
            isLogined = false;
        }
        return null;
    }

    // 注销
    @Override
    protected String sdkLogout(HashMap<String, Object> params) {
        Log.e(TAG, "enter sdkLogout ...");
        User.getInstance().logout(mActivity);
        return null;
    }

    // 设置玩家属性
    @Override
    protected String sdkSetRoleWithParams(HashMap<String, Object> params) {

        Log.e(TAG, "enter sdkSetRoleWithParams ...");
        roleId = (String) params.get("roleId");
        roleName = (String) params.get("roleName");
        userBalance = (String) params.get("userBalance");
        roleLevel = (String) params.get("roleLevel");
        partyName = (String) params.get("partyName");
        serverId = (String) params.get("zoneId");
        serverName = (String) params.get("zoneName");
        roleCreateTime = (String) params.get("roleCTime");
        String rolePower = (String) params.get("rolePower");

        GameRoleInfo myGameRoleInfo = new GameRoleInfo();
        myGameRoleInfo.setServerID(serverId); //区服ID
        myGameRoleInfo.setServerName(serverName);//区服name
        myGameRoleInfo.setGameRoleName(roleName); //角色名
        myGameRoleInfo.setGameRoleID(roleId);
        myGameRoleInfo.setGameBalance(userBalance); //角色游戏币余额
        myGameRoleInfo.setVipLevel("0"); //VIP等级
        myGameRoleInfo.setGameRolePower(rolePower); //角色战力
        myGameRoleInfo.setGameUserLevel(roleLevel);
        myGameRoleInfo.setPartyName("unknown"); //角色所在帮派
        myGameRoleInfo.setRoleCreateTime(roleCreateTime); //角色创建时间
        // 1级角色先以创建角色上报，之后总是再上报一次
        if (Integer.parseInt(roleLevel) == 1) {
            User.getInstance().setGameRoleInfo(mActivity, myGameRoleInfo, true);
        }
        User.getInstance().setGameRoleInfo(mActivity, myGameRoleInfo, false);
        return null;
    }

    // 创建角色
    @Override
    protected String sdkCreateRole(HashMap<String, Object> params) {
        Log.e(TAG, "enter sdkCreateRole ...");
        return null;
    }

    // 支付
    @Override
    protected String sdkPayWithParams(HashMap<String, Object> params) {
        Log.e(TAG, "enter sdkPayWithParams ...");
        String customInfo = (String) params.get("customInfo");
        String amount = (String) params.get("amount");
        String productName = (String) params.get("productName");
        // When the caller gives no productId, the product name is used as the goods ID.
        String productId = params.get("productId") == null ? productName : (String) params.get("productId");
        //订单号
        String cpOrderID = (String) params.get("cpOrderId");

        // Payment needs the role and server from sdkSetRoleWithParams; after clearRoleData these
        // are empty, so the call returns without opening payment or sending any event.
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(serverId)) {
            Log.e(TAG,"can not pay, for roleId or serverId  is null");
            return null;
        }

        GameRoleInfo myGameRoleInfo = new GameRoleInfo();
        myGameRoleInfo.setServerID(serverId); //区服ID
        myGameRoleInfo.setServerName(serverName);//区服name
        myGameRoleInfo.setGameRoleName(roleName); //角色名
        myGameRoleInfo.setGameRoleID(roleId);
        myGameRoleInfo.setGameUserLevel(roleLevel);
        myGameRoleInfo.setVipLevel("0"); //VIP等级
        myGameRoleInfo.setGameBalance(userBalance); //角色现有金额
        myGameRoleInfo.setPartyName("unknown"); //工会，帮派
        myGameRoleInfo.setRoleCreateTime(roleCreateTime); //角色创建时间

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(cpOrderID); //此次支付的订单号
        orderInfo.setGoodsName("钻石"); //计费点名称
        // For an amount of "6", the count is 600 and the amount is 6; a non-numeric amount throws
        // NumberFormatException here.
        orderInfo.setCount((Integer.valueOf(amount) * 100)); //数量为金额的100倍
        orderInfo.setAmount(Integer.valueOf(amount)); //总额
        orderInfo.setGoodsID(productId); //计费点ID
        orderInfo.setExtrasParams(customInfo); //自定义参数透传CP或游戏服务器
        orderInfo.setGoodsDesc(productName);

        Payment.getInstance().pay(mActivity, orderInfo, myGameRoleInfo);

        return null;

    }

    // 退出游戏
    @Override
    protected String sdkExitGame(HashMap<String, Object> params) {
        Log.e(TAG, "enter sdkExitGame ...");
        // When the channel provides its own exit dialog, the SDK handles exit and the ExitNotifier
        // ends the app; otherwise the game's own layout-based dialog is shown.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            exitGame();
        }
        return null;
    }


    private void setSDKListener() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "SDK init succ");
                // setInitSuccess records the success and sends PayInit only if the game has
                // already called init.
                setInitSuccess(true);

            }

            @Override
            public void onFailed(String error, String msg) {
                Log.e(TAG, "SDK init failed");
                HashMap<String, String> payResult = new HashMap<String, String>();
                payResult.put("code", "0");
                payResult.put("msg", "初始化失败！");
                disPatchEventWithParams("PayInit", payResult);
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo info) {
                // Recording the login here is what makes the next sdkLogin call clear the flag
                // instead of opening the login.
                isLogined = true;
                loginSuccessCallBack(0, "SDK login onSuccess", info);
            }

            @Override
            public void onCancel() {
                loginSuccessCallBack(1, "SDK login onCancel", null);
            }

            @Override
            public void onFailed(String error, String msg) {
                loginSuccessCallBack(1, "SDK login onFailed:" + error, null);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                isLogined = false;
                Log.e(TAG, "SDK logout onSuccess");
                HashMap<String, String> payResult = new HashMap<String, String>();
                payResult.put("code", "1");
                payResult.put("msg", "用户注销登录！");
                disPatchEventWithParams("PayLogout", payResult);
            }

            @Override
            public void onFailed(String error, String msg) {
                Log.e(TAG, "SDK logout onFailed:" + error);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo info) {
                isLogined = true;
                // A successful account switch sends PayLogout and then PayLogin with the new user,
                // so the game drops the old session before it receives the new one.
                HashMap<String, String> payResult = new HashMap<String, String>();
                payResult.put("code", "1");
                payResult.put("msg", "用户注销登录！");
                disPatchEventWithParams("PayLogout", payResult);
                loginSuccessCallBack(0, "SDK SwitchAccount login onSuccess", info);
            }

            @Override
            public void onCancel() {
                loginSuccessCallBack(1, "SDK login onCancel", null);
            }

            @Override
            public void onFailed(String error, String msg) {
                loginSuccessCallBack(1, "SDK login onFailed:" + error, null);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "SDK exit onSuccess");
                //渠道通知游戏 游戏中调用  游戏应该主动关闭游戏
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String error, String msg) {
                Log.i(TAG, "SDK exit onFailed:" + error);
            }
        });
    }


    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult:" + activity);
        // Both branches call init with the values read in onCreate, so init is attempted whether
        // or not the permission was granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(activity, productCode, productKey);
        } else {
            Sdk.getInstance().init(activity, productCode, productKey);

        }
    }

    /**
     * Empty strings are used rather than null, so the TextUtils.isEmpty guard in sdkPayWithParams
     * blocks payment until a role is set again.
     */
    private void clearRoleData() {
        roleId = "";
        roleName = "";
        userBalance = "";
        roleLevel = "";
        partyName = "";
        serverId = "";
        serverName = "";
        roleCreateTime = "";
    }

    /**
     * The code values are inverted between the two sides: 0 with a non-null info sends PayLogin
     * with code "1" plus userId, userName and token, while any other result, cancel and failure
     * included, sends code "0" with no user fields.
     */
    private void loginSuccessCallBack(int code, String msg, UserInfo info) {
        Log.i(TAG, msg);
        if (code == 0 && info != null) {
            String uid = info.getUID(); //渠道用户ID
            String token = info.getToken(); //登录token
            String userName = info.getUserName(); //渠道用户名

            HashMap<String, String> payResult = new HashMap<String, String>();
            payResult.put("code", "1");
            payResult.put("msg", "登录成功!");
            payResult.put("userId", uid);
            payResult.put("userName", userName);
            payResult.put("token", token);
            disPatchEventWithParams("PayLogin", payResult);
        } else {
            HashMap<String, String> payResult = new HashMap<String, String>();
            payResult.put("code", "0");
            payResult.put("msg", "登录失败！");
            disPatchEventWithParams("PayLogin", payResult);
        }
    }

    /**
     * This is called from the InitNotifier; PayInit is sent here only if the game asked for init
     * first, and otherwise sdkInitializeWithParams sends it later.
     */
    public void setInitSuccess(Boolean isSuccess) {
        isInitSuccess = isSuccess;
        if (gameInitCalled) {
            HashMap<String, String> payResult = new HashMap<String, String>();
            Log.e(TAG, "initSuccessed");
            payResult.put("code", "1");
            payResult.put("msg", "初始化成功!");
            disPatchEventWithParams("PayInit", payResult);
        }
    }

    /**
     * Lets code outside this class set or clear the pending-permission state that
     * sdkInitializeWithParams checks.
     */
    public void setPermissioning(Boolean isPermission) {
        isPermissioning = isPermission;
    }

    //自定义退出界面
    private void exitGame() {
        Log.e(TAG, "enter sdk exit own...");

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The layout and view IDs are looked up by name in the app's own package, so exit_dialog
        // and the three IDs must exist in the app's resources, or the inflate and findViewById
        // calls fail.
        View dialogView = inflater.inflate(mActivity.getResources().getIdentifier("exit_dialog", "layout", mActivity.getPackageName()), null);
        TextView dialogContent = dialogView.findViewById(mActivity.getResources().getIdentifier("dialog_content", "id", mActivity.getPackageName()));
        Button btnSure = dialogView.findViewById(mActivity.getResources().getIdentifier("dialog_btn_sure", "id", mActivity.getPackageName()));
        Button btnCancel = dialogView.findViewById(mActivity.getResources().getIdentifier("dialog_btn_cancel", "id", mActivity.getPackageName()));

        final Dialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.setContentView(dialogView);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        });
    }

    /**
     * Returns null when the text cannot be parsed as JSON, and that includes the error message
     * returned by readAssetsTxt when the file cannot be read.
     */
    private JSONObject getAssetsConfig(Activity activity) {
        String sdkconfig = readAssetsTxt(activity, "assets/config/config");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(sdkconfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    // 读取asset目录下文件。
    private String readAssetsTxt(Context context, String fileName) {
        try {
            // ".txt" is appended here, so a name of "assets/config/config" opens
            // "assets/config/config.txt" from the APK's assets; the whole file is read in one read
            // call, with its size taken from available().
            InputStream is = context.getAssets().open(fileName+".txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A fixed message is returned in place of file content; it is not JSON, so
            // getAssetsConfig turns it into null.
            return "读取错误，请检查文件名";
        }
    }


}
