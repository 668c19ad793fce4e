/*
 * Robolectric tests of three input widgets, each built on a plain Activity and fed synthetic
 * touches or text, with the events their listeners report collected in lists. The wheel must
 * report a change only when its item moves. The password grid must hand back its six digits once
 * full, and the side bar must map a touch height to a letter.
 */
package com.selrilix.shops.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrilix.shops.wheel.OnWheelChangedListener;
import com.selrilix.shops.wheel.WheelView;
import com.selrilix.shops.wheel.adapters.ArrayWheelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * x is fixed at 5 and only y varies; the down and event times are the same.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
    }

    /** The address pickers refill the lower wheels from onChanged, so it must fire exactly on a real change. */
    @Test
    public void wheelReportsChangesOnlyWhenTheCurrentItemMoves() {
        WheelView wheel = new WheelView(activity, null);
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"北京", "上海", "广州"}));
        // The wheel already sits on 0, so this records nothing; moving to 2 records "0>2", and 9
        // is past the three items, so it is ignored and the item stays 2.
        wheel.setCurrentItem(0);
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(9);
        assertEquals(2, wheel.getCurrentItem());

        // dragging upward by more than one row moves to the next items
        wheel.layout(0, 0, 200, 400);
        wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
        // The finger moves 300 px toward larger y, and the wheel steps back one item at a time,
        // from 2 through 1 to 0, reporting each step.
        wheel.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 500));
        wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, 500));
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("[0>2, 2>1, 1>0]", changes.toString());
    }

    @Test
    public void gridPasswordViewHandsBackTheSixDigitsWhenFull() {
        GridPasswordView view = new GridPasswordView(activity, null);
        final List<String> finished = new ArrayList<>();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        // The first child is the EditText that receives the typed digits.
        EditText input = (EditText) view.getChildAt(0);
        input.setText("12345");
        assertTrue(finished.isEmpty());
        // Appending two digits to five gives seven, yet the password is expected to hold only the
        // first six, and the finish is reported exactly once.
        input.append("67");
        assertEquals("123456", view.getPassWord());
        assertEquals("[123456]", finished.toString());
        view.clearPassword();
        assertEquals("", view.getPassWord());
    }

    @Test
    public void sideBarReportsTheTouchedLetterAndShowsIt() {
        SideBar bar = new SideBar(activity, null);
        TextView dialog = new TextView(activity);
        dialog.setVisibility(View.INVISIBLE);
        bar.setTextView(dialog);
        final List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // At y 25 the touch falls in row 2, which is C; at y 265 it falls in the last row, #.
        bar.layout(0, 0, 30, 270); // 27 rows of 10px: A..Z, #
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 25));
        assertEquals("C", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 265));
        bar.onTouchEvent(touch(MotionEvent.ACTION_UP, 265));
        // UP on the same row reports no new letter, so each letter is listed once; the preview
        // text is hidden again.
        assertEquals("[C, #]", letters.toString());
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
