/*
 * Starts the viewer with an intent from its own createIntent and records the width of the drawable
 * it shows after setup, as the base for both zoom steps.
 */
package com.selrilix.shops.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.selrilix.shops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo viewer: the volume keys zoom the picture it shows. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void volumeUpThenDownZoomsTheShownPicture() {
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class,
                PhotoViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://www.shopapi.example/img/goods.png")).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.photoViewShow);
        int shownWidth = image.getDrawable().getIntrinsicWidth();

        viewer.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Drawable zoomed = image.getDrawable();
        // Zooming in swaps in a new drawable 1.1 times as wide, for example 100 px becomes 110;
        // the tolerance of 1 allows for rounding.
        assertEquals(Math.round(shownWidth * 1.1f), zoomed.getIntrinsicWidth(), 1);
        viewer.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Zooming out after that brings the width to 1.05 times the first width rather than back
        // to it, for example 100, then 110, then 105.
        assertEquals(Math.round(shownWidth * 1.05f), image.getDrawable().getIntrinsicWidth(), 1);
    }
}
