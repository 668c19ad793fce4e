/*
 * Manages up to three images of one kind for the shop, chosen by the "PhotoType" extra. The
 * server's current list is fetched into mUrls and shown in a grid. A picked gallery image is
 * copied to a cache file and uploaded, and the returned file name is appended to the existing
 * names before the whole list is saved back. A successful save triggers a fresh load, so the grid
 * is only ever filled from a server load, never from local edits. All requests carry the same four
 * session fields from the inherited user info.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.ImageAdapter;
import com.selrilix.shops.constant.UrlConstant;
import com.selrilix.shops.entity.DownLoadImageUrls;
import com.selrilix.shops.entity.PhotoInfo;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺照片（"PhotoType" 0）或营业执照（"PhotoType" 1）：显示已上传的图片，从相册添加一张后上传，
 * 再把全部图片保存给店铺。最多 3 张。
 */
public class ShopPhotoOrLicenseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Checked against mUrls.size() before opening the picker: with 3 images shown, the add action
     * only shows a toast.
     */
    private static final int MAX_PHOTOS = 3;
    private static final int PICTURE_SELECT = 1;
    /**
     * 1 means business licence; any other value is treated as shop photos for the title, the load
     * URL and the save key.
     */
    private int mPhotoType;
    /**
     * Image names as last loaded from the server; passed to the grid adapter, which is notified
     * after each reload.
     */
    private final List<String> mUrls = new ArrayList<>();
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_photo_or_license);
        mPhotoType = getIntent().getIntExtra("PhotoType", 0);
        ((TextView) findViewById(R.id.headtitle)).setText(mPhotoType == 1 ? "营业执照" : "店铺照片");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        View add = findViewById(R.id.add_action);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        mAdapter = new ImageAdapter(mUrls, this);
        ((GridView) findViewById(R.id.gv_shop_photo)).setAdapter(mAdapter);
        // sessionParams reads mUserInfo directly, so nothing is loaded when no user is logged in.
        if (mUserInfo != null) {
            loadPhotos();
        }
    }

    /**
     * Base parameters for every request here; callers must have a non-null mUserInfo.
     */
    private Map<String, String> sessionParams() {
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        return map;
    }

    private void loadPhotos() {
        String url = mPhotoType == 1 ? UrlConstant.URL_GET_MERCHANT_LICENCE : UrlConstant.URL_GET_MERCHANT_PICS;
        VolleyRequest.RequestPost(this, url, "shopPhotos", sessionParams(), new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                DownLoadImageUrls urls = new Gson().fromJson(result, DownLoadImageUrls.class);
                if (urls != null && urls.isSuccess() && urls.getData() != null) {
                    // Replaced only on a successful response with data; on failure the grid keeps
                    // its old contents.
                    mUrls.clear();
                    mUrls.addAll(urls.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                // Example: with two saved images one more can be picked; once a reload brings the
                // count to 3, further taps only warn.
                if (mUrls.size() >= MAX_PHOTOS) {
                    showToast("照片数已满");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICTURE_SELECT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without a content URI.
        if (requestCode != PICTURE_SELECT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // 选中的图片先拷进缓存目录，再压缩上传
        File file = new File(getCacheDir(), "shop_photo.jpg");
        // The cache file has a fixed name, so each pick overwrites the previous copy; the copy
        // runs in 8 KB chunks until read returns -1 at end of stream.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            // A null stream from the resolver surfaces as NullPointerException and gets the same
            // toast as an I/O error.
            showToast("读取图片失败");
            return;
        }
        NetUtils.uploadFile(this, UrlConstant.URL_UPLOAD_FILE, file, new GsonResponseHandler<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {
                PhotoInfo photo = new Gson().fromJson(response, PhotoInfo.class);
                if (photo != null && !TextUtils.isEmpty(photo.getSaveName())) {
                    // Builds a copy of the current names plus the new one; mUrls itself is not
                    // changed until the reload after saving, so a failed save leaves the grid as
                    // it was.
                    List<String> all = new ArrayList<>(mUrls);
                    all.add(photo.getSaveName());
                    savePhotos(all);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast("图片上传失败");
            }
        });
    }

    /** 营业执照以 Flag 1 存在 "Open_pics"，店铺照片以 Flag 0 存在 "pics" */
    private void savePhotos(final List<String> pics) {
        Map<String, String> map = sessionParams();
        map.put("Flag", String.valueOf(mPhotoType));
        // Sends every name, not just the new one, joined by commas: existing a.jpg and b.jpg plus
        // new c.jpg become "a.jpg,b.jpg,c.jpg".
        map.put(mPhotoType == 1 ? "Open_pics" : "pics", TextUtils.join(",", pics));
        VolleyRequest.RequestPost(this, UrlConstant.URL_SAVE_MERCHANT_PICS, "saveShopPhotos", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing "success" field counts as failure and shows the server's "info"
                    // text.
                    if (json.optBoolean("success")) {
                        showToast("照片上传成功");
                        loadPhotos();
                    } else {
                        showToast(json.optString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }
}
