/*
 * Checks the app's small dialogs and the photo popup on a bare Activity, with no server involved.
 * The dialogs are a two-button confirm dialog, a hint dialog that shows only its OK button, and a
 * list menu that reports the picked row. The popup reports the index of the tapped row. Each test
 * taps through the real views and asserts both the value the listener received and that the dialog
 * or popup closed afterwards.
 */
package com.selrilix.shops.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HintDialogsTest {
    private Activity activity;
    /**
     * Records which confirm callback fired, in order. JUnit makes a new instance for each test, so
     * the list starts empty every time, and the first test's two dialogs both append to it.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds and shows a confirm dialog whose two callbacks append to calls; the setters are
     * chained and the chain ends in show().
     */
    private ConfirmDialog confirm() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("解除团队？").setPositive("解除").setNegative("再想想").setCallback(new ConfirmDialog.OnDialogCallback() {
            @Override
            public void onPositive() {
                calls.add("positive");
            }

            @Override
            public void onNegative() {
                calls.add("negative");
            }
        }).show();
        return dialog;
    }

    @Test
    public void confirmDialogReportsTheButtonPressedAndCloses() {
        ConfirmDialog dialog = confirm();
        dialog.findViewById(R.id.tv_hint_positive).performClick();
        assertFalse(dialog.isShowing());
        // A fresh dialog is needed because the first one closed after its tap.
        dialog = confirm();
        TextView negative = (TextView) dialog.findViewById(R.id.tv_hint_negative);
        assertEquals("再想想", negative.getText().toString());
        negative.performClick();
        assertFalse(dialog.isShowing());
        // One positive tap, then one negative tap, must give exactly this two-element list; a
        // callback that fires twice, or the wrong callback, changes it.
        assertEquals(Arrays.asList("positive", "negative"), calls);
    }

    @Test
    public void hintDialogHasOnlyTheOkButtonUntilANegativeIsSet() {
        // Nothing sets a negative button on this NoTeamHintDialog, so the negative view is
        // expected to be GONE while the positive one closes the dialog.
        CommonHintDialog dialog = new NoTeamHintDialog(activity);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_hint_negative).getVisibility());
        dialog.findViewById(R.id.tv_hint_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuDialogReturnsThePickedIndex() {
        // A one-element array lets the anonymous listener store a result the test can read, and -1
        // marks that the listener was not called.
        final int[] picked = {-1};
        Bulletinmenu menu = new Bulletinmenu(activity, Arrays.asList("男", "女"), new Bulletinmenu.ResultListener() {
            @Override
            public void onResult(int position) {
                picked[0] = position;
            }
        });
        menu.show();
        ListView list = (ListView) menu.findViewById(R.id.dialog_select_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second row, so the listener must receive 1, and the menu must close.
        list.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
        assertFalse(menu.isShowing());
    }

    /** Screens switch on the index of the tapped row, counting the title row as 0. */
    @Test
    public void photoPopupReportsTheTappedRowIndex() {
        final int[] picked = {-1};
        View anchor = activity.getWindow().getDecorView();
        ChosePhotoPopupWindow popup = new ChosePhotoPopupWindow(activity, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int position) {
                picked[0] = position;
            }
        }, anchor, new String[]{"请选择图片", "从相册选择", "拍一张", "取消"});
        // Runs work posted to the main looper so that the popup, which the test never shows
        // itself, is showing before the assertion.
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(2).performClick();
        assertEquals(2, picked[0]);
        assertFalse(popup.isShowing());
    }
}
