/*
 * Permissions and the channel sign-in are set first, because AppEntry's lifecycle class decides in
 * onCreate whether to init the SDK or ask for permissions. Each call line is sent whole as the
 * function's only argument. The main looper is then idled, so answers the SDK posts become events
 * before printing. Events are cleared after each line, and the toast count is compared, so each
 * line prints only what it caused.
 */
package air.com.quick.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quick.extension.QuickSDKExtension;
import com.quick.extension.SplashActivity;
import com.quicksdk.Payment;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: plays the AIR runtime's part. It starts the launcher SplashActivity, follows it to
 * AppEntry (which runs the registered ActLifeCycle), loads the extension and calls "ANEUtils" once
 * for each line of the calls file (-Dcalls=FILE), printing each return value and each event.
 * Run it with: mvn -B -q test -Dtest=AneExample [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class AneExample {

    @Test
    public void run() throws Exception {
        // The player has granted the permissions and is signed in to the channel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE);
        // With this account signed in, a pay_function_login line reports it with code 1 instead of
        // the cancel code 0.
        User.getInstance().signIn(new UserInfo("10001", "player1", "token-10001"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the clock by SPLASH_MILLIS runs the splash's delayed start of AppEntry. Before
        // that, nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        // Robolectric only records a started intent, so AppEntry is built from that intent; setup
        // runs create, start and resume.
        Robolectric.buildActivity(AppEntry.class, shadowOf(splash).getNextStartedActivity()).setup();
        // Runs what AppEntry's start posted to the main looper, such as the SDK's init answer.
        shadowOf(Looper.getMainLooper()).idle();

        // createContext gives the one shared QuickSDKContext whatever its argument, so the empty
        // string matters nothing.
        FREContext context = new QuickSDKExtension().createContext("");
        FREFunction function = context.getFunctions().get("ANEUtils");
        String file = System.getProperty("calls", "src/test/example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            // Every other line must be a whole call object, for example
            // {"action":"showToast","params":{"msg":"hi"}}.
            if (line.trim().isEmpty()) continue;
            // Counted before the call, so a toast is printed only if this line showed a new one.
            int toasts = ShadowToast.shownToastCount();
            System.out.println("call    " + line);
            FREObject ret = function.call(context, new FREObject[]{FREObject.newObject(line)});
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("return  " + (ret == null ? null : ret.getAsString()));
            for (String[] event : context.getEvents()) System.out.println("event   " + event[0] + " " + event[1]);
            // Clearing the shared list keeps each later line's printout to its own events.
            context.getEvents().clear();
            if (ShadowToast.shownToastCount() > toasts) System.out.println("toast   " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("QuickSDK stand-in received:");
        // A role is marked (creation) when its report flag is true; a role sent at level 1 gives a
        // creation report first.
        User.getInstance().getRoleReports().forEach(r -> System.out.println("role    " + r.getKey() + (r.getValue() ? " (creation)" : "")));
        Payment.getInstance().getOrders().forEach(o -> System.out.println("order   " + o.getKey() + " for role " + o.getValue().getGameRoleID()));
    }
}
