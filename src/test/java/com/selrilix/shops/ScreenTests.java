package com.selrilix.shops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** Shared steps of the screen tests: a logged-in shop owner, and waiting for the server's answer. */
public final class ScreenTests {
    private ScreenTests() {
    }

    /** Logs in a user of the given type ("0" boss, "1" first-level distributor ...). */
    public static UserInfo login(String userType) {
        // The fixed logged-in user the tests assert against: merchantId 3 and sysToken "tok-7"
        // appear in requests, and the 10 tea beans are what the content marketing test adds its 5
        // to.
        UserInfo user = new Gson().fromJson("{\"id\":7,\"merchantId\":3,\"sysToken\":\"tok-7\",\"isService\":1,"
                + "\"merchantName\":\"一号茶铺\",\"phone\":\"13800000000\",\"teaBeans\":10,\"loginUserType\":\"" + userType + "\"}", UserInfo.class);
        // Both the user and the logged-in state are stored, so screens that read the session find
        // this user logged in.
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserInfo(user);
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveLoginState();
        return user;
    }

    /** Taps a view and lets the main looper run, as ButterKnife takes the next tap only after that. */
    public static void tap(View view) {
        view.performClick();
        // Clicks often post their work to the main looper, so it is idled before the caller looks
        // at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out at a phone's size (720x1280 px), as the user's screen shows it. */
    public static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /** The activity's window laid out at a phone's size. */
    public static View layOut(Activity activity) {
        return layOut(activity.getWindow().getDecorView());
    }

    /** Touches the middle of this view (down, then up) where it lies on the laid-out screen, so that the touch reaches whatever takes it there. */
    public static void touch(View root, View view) {
        // Touch coordinates are relative to root, so the view's window position is offset by
        // root's. For example, a view at x 100, 200 px wide, under a root at x 0 gets x = 100 +
        // 100 = 200.
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        // Down at time 0 and up 10 ms later with no meta state, both at the same point, reads as a
        // tap and not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that reads exactly this text, as the user finds it: its caption, or its hint while it is empty. */
    public static TextView byText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view reads " + text);
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty caption falls back to the hint. A view with neither never matches.
            CharSequence reads = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            return reads != null && text.contentEquals(reads) ? tv : null;
        }
        // The search is depth-first and returns the first match in child order. A TextView's
        // children are never searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows of the EasyRecyclerView with this id, laid out so that they can be tapped. */
    public static RecyclerView rows(View root, int id) {
        // The first RecyclerView among the list's direct children is taken. It is laid out 2400 px
        // tall, so more rows exist to tap than a 1280 px screen would hold.
        ViewGroup list = (ViewGroup) root.findViewById(id);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list.getChildAt(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 720, 2400);
                return rv;
            }
        }
        throw new AssertionError("no list");
    }

    /** Lays a pull list out at a phone's size, then drags it up from its bottom (down, two moves, up), past the pull threshold. */
    public static void pullUp(View pullList) {
        // The list is laid out before the drag, since a view with no size takes no touches.
        pullList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pullList.layout(0, 0, 720, 1200);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes from y 400 up to 100, a 300 px drag, with events 10 ms apart. The looper
        // is not idled here, so callers wait for the effect.
        float[] ys = {400, 300, 100, 100};
        for (int i = 0; i < ys.length; i++) {
            pullList.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 10, ys[i], 0));
        }
    }

    /** Taps a view and waits for the call to this path that the tap sends (a class's earlier tests may have called it too). */
    public static ShopServer.Call tapForCall(View view, ShopServer server, String path) throws Exception {
        // Only calls counted after this point count, so an older call to the same path from an
        // earlier test never satisfies the wait.
        long before = server.calls().stream().filter(c -> c.path.equals(path)).count();
        tap(view);
        return waitFor(() -> server.calls().stream().filter(c -> c.path.equals(path)).count() > before ? server.lastCall(path) : null);
    }

    /** Lets Volley's network thread and the main looper run until what is asked for is there. */
    public static <T> T waitFor(Callable<T> what) throws Exception {
        // 1000 rounds with a 10 ms sleep each give roughly 10 s.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            // A null or Boolean.FALSE result means "not yet", so both Boolean checks and lookups
            // that return null can be waited for.
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not there within 10 s");
    }
}
