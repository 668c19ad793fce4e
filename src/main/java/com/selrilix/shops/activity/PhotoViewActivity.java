/*
 * Full-screen viewer that shows one image from a URL passed in the intent, closes on a tap or on
 * any key other than volume, and zooms with the volume keys. The first key press after the shown
 * picture changes draws it into bitMap. Each zoom step then rescales that same source bitmap by
 * the running factor in scale and puts the result into the ImageView. createIntent builds the
 * launching intent with the extra that initView reads.
 */
package com.selrilix.shops.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.util.network.ImageUtil;

/**
 * 图片查看
 */
public class PhotoViewActivity extends BaseActivity{

    /** 图片 */
    private ImageView imageItem;
    /**
     * Running zoom factor applied to bitMap. Volume up adds 0.1, volume down subtracts 0.05, and
     * the value carries over between key presses.
     */
    float scale = 1;
    Matrix matrix = new Matrix();
    /**
     * Latest scaled copy, rebuilt on every zoom step.
     */
    Bitmap newBitMap;
    /**
     * Unscaled source captured by takeShownBitmap. Every zoom step starts again from this bitmap.
     */
    Bitmap bitMap;
    /**
     * Drawable this activity last put into the view. onKeyDown compares against it to tell whether
     * the shown picture has changed. It starts null, so the first key press always captures.
     */
    BitmapDrawable bitmapDrawable;
    /**
     * Pixel size of bitMap, used as the source rectangle for each rescale.
     */
    private int widthOrg ;
    private int heightOrg ;
    float scaleWidth;
    float scaleHeight;
    /**
     * Width of the last scaled bitmap, checked against the 1200-pixel cap on zoom-in. It starts at
     * 0.
     */
    private int intWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, which initView does after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
    }
    protected void initView(){
        String url = getIntent().getStringExtra("imageUrl");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
        setContentView(R.layout.activity_photo_view);
        imageItem = (ImageView) findViewById(R.id.photoViewShow);

        // The image is loaded from the URL only; the key handler takes bitMap from what is shown.
        ImageUtil.setImage(imageItem, url);
        // Tapping the image closes the viewer.
        imageItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the view holds anything other than our last scaled drawable, the source is captured
        // again, so zooming works on what is visible now.
        if (imageItem.getDrawable() != bitmapDrawable) {
            takeShownBitmap();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            // Zoom-in stops once the factor reaches 2 or the last result is at least 1200 pixels
            // wide, and the key is still consumed. For example, from 1.0 one press gives 1.1, and
            // a 600×400 source becomes about 660×440.
            if ((scale >= 2) || (intWidth >= 1200) ) {
                return true;
            }else{
                scale += 0.1;
                // The matrix is reset before postScale so it holds only the current absolute
                // factor, not the product of earlier steps.
                matrix.reset();
                matrix.postScale(scale,scale);
                newBitMap = Bitmap.createBitmap(bitMap, 0, 0, widthOrg, heightOrg, matrix,true);
                bitmapDrawable = new BitmapDrawable(null,newBitMap);
                imageItem.setImageDrawable(bitmapDrawable);
                intWidth = newBitMap.getWidth();
                int intHeight = newBitMap.getHeight();
            }
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            // Zoom-out stops at a factor of 0.1 or below. Each press takes 0.05 off, so 1.0
            // becomes 0.95.
            if (scale <=0.1) {
                return true;
            }else{
                scale -= 0.05;
                matrix.reset();
                matrix.postScale(scale,scale);
                newBitMap = Bitmap.createBitmap(bitMap, 0, 0, widthOrg, heightOrg, matrix,true);
                bitmapDrawable = new BitmapDrawable(null,newBitMap);
                imageItem.setImageDrawable(bitmapDrawable);
                intWidth = newBitMap.getWidth();
                int intHeight = newBitMap.getHeight();
                Log.i("ta==========", "" +intWidth+intHeight);
            }
            return true;

        } else {
            // Any other key, including back, closes the viewer.
            finish();
            return true;
        }
    }

    /** The picture the viewer shows now (the placeholder until the image arrives) becomes the bitmap that the keys zoom. */
    private void takeShownBitmap() {
        Drawable shown = imageItem.getDrawable();
        widthOrg = shown.getIntrinsicWidth();
        heightOrg = shown.getIntrinsicHeight();
        // The drawable is drawn at its intrinsic size, so widthOrg and heightOrg match bitMap and
        // the createBitmap calls in onKeyDown stay inside it.
        bitMap = Bitmap.createBitmap(widthOrg, heightOrg, Bitmap.Config.ARGB_8888);
        // A drawable paints only within its bounds, so they must cover the whole new bitmap before
        // draw.
        shown.setBounds(0, 0, widthOrg, heightOrg);
        shown.draw(new Canvas(bitMap));
    }

    /**
     * The "imageUrl" key here must match the one initView reads.
     */
    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        return intent;
    }
}
