/*
 * Before each test, it grants both permissions, turns off the channel's exit dialog and builds
 * AppEntry. It then idles so the SDK's init answer arrives, loads the extension and drops the
 * start's events. call and callJson go through the same "ANEUtils" function the runtime exposes.
 * events() reduces each event's level JSON to its code.
 */
package com.quick.extension;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.os.Looper;

import air.com.quick.game.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.quicksdk.QuickSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the AIR app with its permissions granted and loads the extension, as the runtime does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AneHarness {

    protected AppEntry entry;
    protected FREContext context;

    @Before
    public void startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE);
        // With false, pay_function_exit shows the app's own dialog. A test that wants the
        // channel's exit sets it back to true.
        QuickSDK.getInstance().setShowExitDialog(false);
        entry = Robolectric.buildActivity(AppEntry.class).setup().get();
        // Lets the SDK answer its init, so tests begin with the SDK already inited.
        idle();
        context = new QuickSDKExtension().createContext("");
        // Each test then sees only the events its own calls send.
        context.getEvents().clear();
    }

    /** Calls "ANEUtils" with this action and params, as ActionScript does, and gives its return value. */
    protected String call(String action, String params) {
        // params is spliced in raw as the object's inside, with no escaping; "\"msg\":\"hi\"" with
        // showToast gives {"action":"showToast","params":{"msg":"hi"}}.
        return callJson("{\"action\":\"" + action + "\",\"params\":{" + params + "}}");
    }

    protected String callJson(String json) {
        FREObject ret = context.getFunctions().get("ANEUtils").call(context, new FREObject[]{FREObject.newObject(json)});
        return ret == null ? null : ret.getAsString();
    }

    /** Each event so far as "name code", then forgets them. */
    protected List<String> events() throws Exception {
        List<String> events = new ArrayList<String>();
        // Each level string must be JSON with a code field, or getString throws; for example, a
        // PayInit level with code 1 becomes "PayInit 1".
        for (String[] event : context.getEvents()) events.add(event[0] + " " + new JSONObject(event[1]).getString("code"));
        context.getEvents().clear();
        return events;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
