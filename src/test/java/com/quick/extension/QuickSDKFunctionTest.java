/*
 * Drives QuickSDKFunction through AneHarness's "ANEUtils" calls, one action per test. Actions
 * return null and report through events such as PayInit, PayLogin and PayLogout, whose code is 1
 * for success and 0 for failure or cancel. What the function handed on is read from the shared
 * records of Sdk, User and Payment. Each test clears the record it reads before the call it
 * checks.
 */
package com.quick.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;

import air.com.quick.game.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class QuickSDKFunctionTest extends AneHarness {

    /**
     * A role as set_role_data params; zoneId is what the order later carries as its server ID.
     */
    private static String role(String roleId, String roleLevel) {
        return "\"roleId\":\"" + roleId + "\",\"roleName\":\"hero\",\"userBalance\":\"10\",\"roleLevel\":\"" + roleLevel
                + "\",\"partyName\":\"guild\",\"zoneId\":\"z1\",\"zoneName\":\"zone 1\",\"roleCTime\":\"100\",\"rolePower\":\"50\"";
    }

    /**
     * A pay without productId, so a test adds one or relies on productName.
     */
    private static final String PAY = "\"customInfo\":\"extra\",\"amount\":\"6\",\"productName\":\"gems\",\"cpOrderId\":\"o1\"";

    @Test
    public void extensionGivesOneSharedContextMappingAneUtils() {
        QuickSDKExtension extension = new QuickSDKExtension();
        // Every createContext returns the same context, whatever the argument, null included.
        assertSame(QuickSDKContext.getInstance(), extension.createContext("any"));
        assertSame(extension.createContext(null), extension.createContext("other"));
        assertSame(QuickSDKFunction.getInstance(), extension.createContext("").getFunctions().get("ANEUtils"));
    }

    @Test
    public void callWithoutActionUnknownActionOrNonJsonGivesNullAndNoEvent() throws Exception {
        // A missing action, an unknown action and text that is not JSON all return null without
        // throwing.
        for (String bad : new String[]{"{\"params\":{}}", "{\"action\":\"pay_function_fly\",\"params\":{}}", "not json"}) {
            assertNull(callJson(bad));
        }
        assertEquals(List.of(), events());
    }

    @Test
    public void initAfterSdkSuccessSendsPayInit() throws Exception {
        // The app's start has already inited the SDK with config.txt's values.
        assertNull(call("pay_function_init", "\"gameAppId\":\"game-id\",\"appKey\":\"game-key\""));
        // The SDK has already answered, so PayInit is sent at once without idling.
        assertEquals(List.of("PayInit 1"), events());
    }

    /** As before the SDK's init callback, with no permission request pending. */
    private void sdkHasNotAnsweredInit() {
        // Clearing both flags makes the next init wait for the SDK's answer rather than answer
        // from the earlier success.
        QuickSDKFunction.getInstance().setInitSuccess(false);
        QuickSDKFunction.getInstance().setPermissioning(false);
        context.getEvents().clear();
    }

    @Test
    public void sdkInitAnsweringAfterTheGamesCallSendsOnePayInit() throws Exception {
        sdkHasNotAnsweredInit();
        call("pay_function_init", "\"gameAppId\":\"game-id\",\"appKey\":\"game-key\"");
        List<String> sdkCalls = Sdk.getInstance().getCalls();
        // The init passes gameAppId and appKey to Sdk in that order.
        assertEquals("init game-id game-key", sdkCalls.get(sdkCalls.size() - 1));
        assertEquals(List.of(), events());
        // The SDK's answer is posted to the main looper, so PayInit appears only after idling.
        idle();
        assertEquals(List.of("PayInit 1"), events());
    }

    @Test
    public void sdkInitFailureSendsCode0() throws Exception {
        sdkHasNotAnsweredInit();
        // An empty gameAppId makes the SDK's init fail.
        call("pay_function_init", "\"gameAppId\":\"\",\"appKey\":\"game-key\"");
        idle();
        assertEquals(List.of("PayInit 0"), events());
    }

    @Test
    public void loginSendsTheChannelAccount() throws Exception {
        // Logging out first means the login below does not hit the already-logged-in case.
        call("pay_function_logout", "");
        User.getInstance().signIn(new UserInfo("u1", "player", "t1"));
        context.getEvents().clear();
        call("pay_function_login", "");
        String[] event = context.getEvents().get(0);
        JSONObject level = new JSONObject(event[1]);
        assertEquals("PayLogin", event[0]);
        assertEquals("1", level.getString("code"));
        // The PayLogin level carries userId, userName and token as well as the code.
        assertEquals("u1", level.getString("userId"));
        assertEquals("player", level.getString("userName"));
        assertEquals("t1", level.getString("token"));
    }

    @Test
    public void loginCancelGivesCode0AndACallWhileLoggedInOnlyClearsTheFlag() throws Exception {
        call("pay_function_logout", "");
        call("pay_function_login", "");
        // Logged out with no channel account, login gives the cancel code 0.
        assertEquals(List.of("PayLogout 1", "PayLogin 0"), events());
        User.getInstance().signIn(new UserInfo("u1", "player", "t1"));
        call("pay_function_login", "");
        assertEquals(List.of("PayLogin 1"), events());
        // After a successful login, the next login call sends nothing and only clears a flag, so
        // the call after that sends PayLogin 1 again.
        call("pay_function_login", "");
        assertEquals(List.of(), events());
        call("pay_function_login", "");
        assertEquals(List.of("PayLogin 1"), events());
    }

    @Test
    public void logoutSendsPayLogout() throws Exception {
        call("pay_function_logout", "");
        assertEquals(List.of("PayLogout 1"), events());
    }

    @Test
    public void channelAccountSwitchSendsLogoutThenLogin() throws Exception {
        // create_role with no params sends no event, so only the switch's events are left to
        // compare.
        call("pay_function_create_role", "");
        User.getInstance().switchAccount(new UserInfo("u2", "other", "t2"));
        // A channel switch is reported as a logout followed by a login.
        assertEquals(List.of("PayLogout 1", "PayLogin 1"), events());
    }

    @Test
    public void roleReportReachesUserAsACreationFirstAtLevel1() {
        List<Map.Entry<GameRoleInfo, Boolean>> reports = User.getInstance().getRoleReports();
        reports.clear();
        call("pay_function_set_role_data", role("r1", "1"));
        // At level "1", User gets two reports: a creation (true) and then a plain report (false).
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).getValue());
        assertFalse(reports.get(1).getValue());
        assertEquals("r1", reports.get(1).getKey().getGameRoleID());
        reports.clear();
        call("pay_function_set_role_data", role("r1", "5"));
        // At any other level, such as 5, there is only the plain report.
        assertEquals(1, reports.size());
        assertFalse(reports.get(0).getValue());
    }

    @Test
    public void payHandsOrderAndRoleToPayment() {
        List<Map.Entry<OrderInfo, GameRoleInfo>> orders = Payment.getInstance().getOrders();
        orders.clear();
        call("pay_function_set_role_data", role("r2", "3"));
        call("pay_function_pay", PAY + ",\"productId\":\"p6\"");
        // amount "6" arrives as count 600, the amount times 100.
        assertEquals(600, orders.get(0).getKey().getCount());
        assertEquals("p6", orders.get(0).getKey().getGoodsID());
        assertEquals("r2", orders.get(0).getValue().getGameRoleID());
        // The order takes the role from the last set_role_data, and zoneId becomes its server ID.
        assertEquals("z1", orders.get(0).getValue().getServerID());
    }

    @Test
    public void payIsRefusedAfterInitClearsTheRoleAndGoodsIdFallsBackToProductName() throws Exception {
        List<Map.Entry<OrderInfo, GameRoleInfo>> orders = Payment.getInstance().getOrders();
        orders.clear();
        call("pay_function_set_role_data", role("r2", "3"));
        // An init with no params clears the stored role; events() then drops its PayInit.
        call("pay_function_init", "");
        events();
        call("pay_function_pay", PAY);
        // With no role set, pay hands Payment nothing and sends no event.
        assertEquals(0, orders.size());
        assertEquals(List.of(), events());
        call("pay_function_set_role_data", role("r2", "3"));
        call("pay_function_pay", PAY);
        // Without productId, the goods ID is the productName, "gems".
        assertEquals("gems", orders.get(0).getKey().getGoodsID());
    }

    @Test
    public void showToastShowsMsg() {
        assertNull(call("showToast", "\"msg\":\"hello\""));
        // showToast returns null and shows the msg param as the toast's text.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitThroughTheChannelFinishesAndKills() {
        QuickSDK.getInstance().setShowExitDialog(true);
        // With the channel dialog on, exit goes to Sdk's exit, which finishes AppEntry and kills
        // the process, as ShadowProcess records.
        call("pay_function_exit", "");
        List<String> sdkCalls = Sdk.getInstance().getCalls();
        assertEquals("exit", sdkCalls.get(sdkCalls.size() - 1));
        assertTrue(entry.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitDialogCancelDismissesAndSureFinishesAndKills() {
        call("pay_function_exit", "");
        // The harness turned the channel dialog off, so exit shows the app's own dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog and leaves AppEntry running.
        assertFalse(entry.isFinishing());
        call("pay_function_exit", "");
        // Each exit shows a new dialog, so the latest one is used; its sure button finishes
        // AppEntry and kills the process.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertTrue(entry.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
