package com.selrilix.shops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrilix.shops.activity.StartPageActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.util.SessionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/**
 * The start: does the phone's part. Robolectric creates Myapplication; this grants the permissions the
 * manifest asks for, starts the launcher activity with the shop's server stand-in answering from
 * stubs/shopserver/answers, lets the splash's time run, follows the activities it starts, and shows the
 * screen the user lands on (class, visible texts, target/start-screen.png).
 * README: {@code mvn -B -q test -Dtest=AppStart} for a new user, add {@code -Dstart.loggedIn=true} for a
 * logged-in one (the user of answers/api/index/login.json, stored as the login screen stores it); add
 * {@code -Dstart.tap=登录} to tap the view with that caption on the landing screen and land where it leads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // An unset property reads as false, which means a new user.
        boolean loggedIn = Boolean.getBoolean("start.loggedIn");
        Application app = RuntimeEnvironment.getApplication();
        // The server is closed when the test ends, whether it passes or fails.
        try (ShopServer server = ShopServer.start(new File("stubs/shopserver/answers"))) {
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Every permission the manifest requests is granted up front, so no runtime permission
            // request stops the flow.
            shadowOf(app).grantPermissions(permissions);
            if (loggedIn) {
                // The user is stored before launch, so the launcher activity already finds a
                // logged-in user.
                storeUser();
            }
            Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Follows the chain of started activities until one starts nothing within the wait.
            for (Intent next; (next = nextStarted(screen)) != null; ) {
                screen = launch(next);
            }
            assertEquals((loggedIn ? MainActivity.class : StartPageActivity.class).getName(), screen.getClass().getName());
            String tap = System.getProperty("start.tap");
            if (tap != null) {
                View view = find(screen.getWindow().getDecorView(), tap);
                // The caption often sits in a non-clickable TextView; its nearest clickable
                // ancestor takes the tap.
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                for (Intent next; (next = nextStarted(screen)) != null; ) {
                    screen = launch(next);
                }
            }
            show(screen);
        }
    }

    /** Stores the user as a password login does, from the stand-in's login answer. */
    private static void storeUser() throws Exception {
        String json = new String(Files.readAllBytes(new File("stubs/shopserver/answers/api/index/login.json").toPath()),
                StandardCharsets.UTF_8);
        // Only the "data" object of the answer is turned into the UserInfo.
        UserInfo user = new Gson().fromJson(new JSONObject(json).getJSONObject("data").toString(), UserInfo.class);
        SessionUtils.getInstance().saveLoginUserInfo(user);
        SessionUtils.getInstance().saveLoginState();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the splash's delays and the server's answers arrive; the activity the screen starts, or null. */
    private static Intent nextStarted(Activity screen) throws InterruptedException {
        // Up to 30 rounds of 500ms looper time, 15s in all, each with a 100ms real sleep so
        // answers from server threads can arrive.
        for (int i = 0; i < 30 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("LANDED ON " + screen.getClass().getName());
        System.out.println("TEXTS" + texts);
        // A fixed 720x1280 layout, so the picture has the same size whatever display is
        // configured.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PICTURE " + png.getAbsolutePath());
    }

    /** The visible TextView with this caption. */
    private static View find(View view, String caption) {
        // Hidden subtrees are skipped, and the first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && caption.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), caption);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text gets the prefix " | ", so the line reads "TEXTS | a | b".
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
