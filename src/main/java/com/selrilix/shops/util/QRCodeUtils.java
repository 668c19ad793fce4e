/*
 * Both placements compute a margin and a position, then draw the QR bitmap onto a copy of the
 * poster.
 */
package com.selrilix.shops.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 把二维码画到分享海报上，返回新图（原图不动，调用方自行回收）。
 */
public class QRCodeUtils {

    /** 二维码画在海报底部居中 */
    public static Bitmap createQRCode(Bitmap poster, Bitmap qrCode) {
        // The margin is one twentieth of the poster width: a 1080 px poster with a 300 px code
        // gives a margin of 54 and a left of (1080 - 300) / 2 = 390.
        int margin = poster.getWidth() / 20;
        return draw(poster, qrCode, (poster.getWidth() - qrCode.getWidth()) / 2, poster.getHeight() - qrCode.getHeight() - margin);
    }

    /** 二维码画在海报左下角 */
    public static Bitmap createQRCodeBottomLeft(Bitmap poster, Bitmap qrCode) {
        int margin = poster.getWidth() / 20;
        return draw(poster, qrCode, margin, poster.getHeight() - qrCode.getHeight() - margin);
    }

    private static Bitmap draw(Bitmap poster, Bitmap qrCode, int left, int top) {
        // Canvas can only draw on a mutable bitmap, hence the mutable copy.
        Bitmap result = poster.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(qrCode, left, top, null);
        return result;
    }
}
