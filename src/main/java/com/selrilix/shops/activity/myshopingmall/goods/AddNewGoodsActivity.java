/*
 * Screen where a merchant fills in a new product and sends it to the server. On creation it
 * fetches the merchant's three levels of product categories, links them into a tree, and lets the
 * user pick them through pop-up windows that open one after another. Photos come from the gallery
 * or the camera, pass through a crop activity and are uploaded one at a time. The returned names
 * and URLs are kept in moreSetGoodsDetailinfo and imageUrls, which the main image view and the
 * grid display. Two child screens return the extra settings and the detail text through
 * onActivityResult, and the finish button runs isValid before posting every field as one form map.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.PhotoViewActivity;
import com.selrilix.shops.adapter.GoodsTypeAdapter;
import com.selrilix.shops.adapter.ShopPhtoGridViewAdapter;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.entity.GoodsType;
import com.selrilix.shops.entity.GoodsTypeSecond;
import com.selrilix.shops.entity.GoosTypeFirst;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
import com.selrilix.shops.popupwindow.GoodsTypeDetailPopUpWindow;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields across many callbacks: category choices, uploaded image URLs, the
 * extra settings object and the detail text all stay here until saveMassage reads them together.
 */
public class AddNewGoodsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private RelativeLayout relay_more_setting;
    private RelativeLayout relay_goods_detail;


    private MyOkHttp mMyOkHttp = new MyOkHttp();

    private EditText edit_goods_name;
    private TextView tv_goods_type;
    private ImageView image_goods_photo;
    private EditText edit_factory_price;
    private EditText edit_sale_price;
    private EditText edit_store;
    private TextView edit_product_time;
    private EditText edit_shelf_life;
    private EditText edit_stander;
    private TextView tv_good_detail;
    private TextView tv_goods_more;

    private final String TAG = AddNewGoodsActivity.class.getSimpleName();


    /**
     * Request code for the extra settings screen; that screen answers with MORE_SETTING_RESULT
     * instead of RESULT_OK, which is why onActivityResult checks that custom code in its second
     * switch.
     */
    private final int MORE_SETTING = 1;


    private final int MORE_SETTING_RESULT = 7;
    private final int TYPE_SELECT_REQUEST = 2;
    private final int GOODS_TYPE_SELECT_RESULT = 3;

    private UserInfo mUserInfo;

    /**
     * Request codes for the photo chain: a gallery pick or a camera capture both lead into the
     * crop step, and only the crop result starts an upload.
     */
    private final int PICTURE_SELECT = 4;
    private final int TAKE_PHOTO = 5;
    private final int CROP_PHOTO = 6;

    /**
     * The detail screen answers with RESULT_OK and puts the text under the extra key content.
     */
    private final int GOODS_DETAIL_REQUEST = 8;
    private final int GOODS_DETAIL_RESULT = 9;

    /**
     * Level tags passed to the category pop-up so it knows whether it lists first, second or third
     * level entries.
     */
    private final int TYPEA = 1;
    private final int TYPEB = 2;
    private final int TYPEC = 3;
    private TextView tv_goods_type2;
    private TextView tv_goods_type3;
    /**
     * Collects the extra settings and also the upload results: the main image save name goes into
     * thumbnail and the comma-joined grid URLs into pic. It is sent to the settings screen and
     * replaced by the object that screen returns.
     */
    private GoodsDetailInfo moreSetGoodsDetailinfo = new GoodsDetailInfo();
    /**
     * Detail text returned by the detail screen; it stays empty until that screen returns, and
     * isValid rejects an empty value.
     */
    private String mContent = "";

    /**
     * Shared across the photo steps: it first holds the picked or captured image, then
     * setCropPhoto points it at the crop output file, which the CROP_PHOTO result uploads.
     */
    private Uri imageUri;

    /**
     * Flat category lists parsed from the server; fufilData nests the second and third levels
     * under their parents inside these same objects.
     */
    private List<GoosTypeFirst> mTypeAList = new ArrayList<>();
    private List<GoodsTypeSecond> mTypeBList = new ArrayList<>();
    private List<GoodsType> mTypeCList = new ArrayList<>();
    private LinearLayout line_choose_goods_type;
    /**
     * Current category choices; changing the first level clears the lower two, and only the first
     * one is required by isValid.
     */
    private GoosTypeFirst mGoodTypeFirst;
    private GoodsTypeSecond mGoodsTypeSecond;
    private GoodsType mGoodsType;
    private GridView gridview_image;
    private ShopPhtoGridViewAdapter mAdapter;
    private TextView tv_add_recommend;
    /**
     * Labels for the photo pop-up; the second and third entries line up with choices 1 and 2
     * handled in showPopMenu.
     */
    private String[] mListText = new String[]{"请选择图片", "从相册选择", "拍一张", "取消"};
    /**
     * Decides where the next upload lands: true sends it to the main image, false appends it to
     * the grid. It is set by the click that opens the photo menu.
     */
    private boolean isThumbnail = false;  //选择主图
    /**
     * Uploaded grid image URLs, shared with the grid adapter and joined with commas into pic.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int mPhotoType = 0; //0为商品图
    /**
     * Built in onCreate and dismissed in onDestroy if it is still showing.
     */
    private ProgressDialog progressBar;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo steps only go on with RESULT_OK; a cancelled pick, capture or crop leaves
        // imageUri as it was and uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PICTURE_SELECT:
                    // 拿到手机上的照片

                    imageUri = data.getData();
                    // A gallery result carries the chosen image in the intent data, which replaces
                    // imageUri before cropping.
                    if (imageUri != null) {
                        setCropPhoto();
                    }

                    break;


                case TAKE_PHOTO:// 回调拍的照片

                    // The camera writes into the file whose URI setTakePhoto already stored in
                    // imageUri, so no intent data is read for this case.
                    if (imageUri != null) {
                        setCropPhoto();
                    }


                    break;
                case CROP_PHOTO:
                    // By now setCropPhoto has pointed imageUri at the crop output file, so this
                    // uploads the cropped image rather than the original.
                    if (imageUri != null) {
                        imageUri.getPath();

                        uploadFile(imageUri);
                    }
                    break;
                default:

                    break;
            }

        }

        // This second switch runs for every result code, because the settings screen replies with
        // its own code instead of RESULT_OK.
        switch (requestCode) {
            case MORE_SETTING:


                if (resultCode == MORE_SETTING_RESULT) {
                    //更多设置返回
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Replaces the whole settings object, so values set earlier by uploads
                        // survive only if the returned object still carries them.
                        moreSetGoodsDetailinfo = (GoodsDetailInfo) extras.getSerializable("moreSet");
                    }
                    tv_goods_more.setText(moreSetGoodsDetailinfo != null ? "已添加" : "未添加");
                }

                break;

            case GOODS_DETAIL_REQUEST:

                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Stored even when empty, so clearing the text on the detail screen sets
                        // the label back and makes isValid fail again.
                        mContent = extras.getString("content");
                        tv_good_detail.setText(!TextUtils.isEmpty(mContent) ? "已添加" : "未添加");
                    }

                }
                break;
            default:

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_goods);
        // Order matters: initView binds the views and may finish the activity when nobody is
        // logged in; loadData then starts the category request, which also returns early without a
        // user.
        initView();
        loadData();
        setProgressBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference and dismisses the dialog if it is still showing, so the
        // dialog window does not outlive the activity.
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
            progressBar = null;
        }
    }

    private void initView() {
        // Without a logged-in user there is no merchant id or token to send, so the screen closes
        // before any view is bound.
        mUserInfo = SessionUtils.getInstance(this).getLoginUserInfo();
        if (mUserInfo == null) {
            finish();
            return;
        }
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setOnClickListener(this);
        headtitle.setText("添加商品");

        edit_goods_name = (EditText) findViewById(R.id.edit_goods_name);
        tv_goods_type = (TextView) findViewById(R.id.tv_goods_type);
        image_goods_photo = (ImageView) findViewById(R.id.image_goods_photo);
        edit_factory_price = (EditText) findViewById(R.id.edit_factory_price);
        edit_sale_price = (EditText) findViewById(R.id.edit_sale_price);
        edit_stander = (EditText) findViewById(R.id.edit_stander);
        edit_store = (EditText) findViewById(R.id.edit_store);
        edit_product_time = (TextView) findViewById(R.id.edit_product_time);
        edit_shelf_life = (EditText) findViewById(R.id.edit_shelf_life);
        tv_good_detail = (TextView) findViewById(R.id.tv_goods_detail);
        tv_goods_more = (TextView) findViewById(R.id.tv_goods_more);
        DateUtils.tvDatePick(this, edit_product_time, false);

        relay_more_setting = (RelativeLayout) findViewById(R.id.relay_more_setting);
        relay_goods_detail = (RelativeLayout) findViewById(R.id.relay_goods_detail);
        tv_goods_type2 = (TextView) findViewById(R.id.tv_goods_type2);
        tv_goods_type3 = (TextView) findViewById(R.id.tv_goods_type3);

        line_choose_goods_type = (LinearLayout) findViewById(R.id.line_choose_goods_type);


        gridview_image = (GridView) findViewById(R.id.gridview_image);
        // The adapter is built on the same imageUrls list; uploads and deletions later call
        // updateData and notifyDataSetChanged on it.
        mAdapter = new ShopPhtoGridViewAdapter(this, imageUrls, mPhotoType);
        gridview_image.setAdapter(mAdapter);
        tv_add_recommend = (TextView) findViewById(R.id.tv_add_recommend);
        // This text view is shown and used as the finish button; its click runs saveMassage.
        tv_add_recommend.setText("完成");
        tv_add_recommend.setVisibility(View.VISIBLE);
        setListener();

    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        relay_more_setting.setOnClickListener(this);
        tv_goods_type.setOnClickListener(this);
        relay_goods_detail.setOnClickListener(this);
        line_choose_goods_type.setOnClickListener(this);
        image_goods_photo.setOnClickListener(this);
        tv_add_recommend.setOnClickListener(this);
        gridview_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap on a grid cell clears isThumbnail, so an upload started from here goes to
                // the grid and not to the main image.
                isThumbnail = false;
                Log.d(TAG, "position: " + position);
                if (imageUrls != null && imageUrls.size() > 0) {
                    Log.d(TAG, "mImageUrls.size(): " + imageUrls.size());

                    // Positions past the last URL open the photo menu; with 2 URLs, position 2
                    // opens the menu while positions 0 and 1 open the full-size viewer.
                    if (position > imageUrls.size() - 1) {
                        showPopMenu(view);


                    } else {


                        // 查看大图
                        startActivity(PhotoViewActivity.createIntent(AddNewGoodsActivity.this, imageUrls.get(position)));
                    }
                } else {

                    // With no URLs yet, any tapped cell opens the photo menu.
                    showPopMenu(view);
                }
            }
        });


        gridview_image.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageUrls != null && imageUrls.size() > 0) {
                    Log.d(TAG, "mImageUrls.size(): " + imageUrls.size());

                    // A long press only deletes cells that hold a URL; returning true consumes the
                    // event so no click follows.
                    if (position <= imageUrls.size() - 1) {
                        deletePhoto(position);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.relay_more_setting:
                i = new Intent(this, MoreSettingActivity.class);
                Bundle bundle = new Bundle();
                // The current settings object goes to the settings screen so it opens with the
                // values already entered.
                bundle.putSerializable("goodsDetailInfo", moreSetGoodsDetailinfo);
                i.putExtras(bundle);
                startActivityForResult(i, MORE_SETTING);
                break;
            case R.id.relay_goods_detail:
                //添加商品详情
                i = new Intent(this, AddGoodsDetailActivity.class);
                // Passes the current detail text so the detail screen can edit it rather than
                // start empty.
                i.putExtra("content", mContent);
                startActivityForResult(i, GOODS_DETAIL_REQUEST);
                break;

            // Both the type label and its whole row open the first-level category pop-up.
            case R.id.tv_goods_type:
            case R.id.line_choose_goods_type:
                showSelect(v);

                break;
            case R.id.image_goods_photo:
                // Marks the next upload as the main image before opening the photo menu.
                isThumbnail = true;
                showPopMenu(v);
                break;
            case R.id.tv_add_recommend:
                //完成添加

                saveMassage();


                break;
        }
    }

    /**
     * Builds one form map from the session, the text fields, the chosen categories and the
     * settings object, then posts it in a single request.
     */
    private void saveMassage() {
        // Validation guarantees a first-level type, a thumbnail, at least one grid image, valid
        // prices, positive stock and a send province before any field is read.
        if (!isValid()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (mUserInfo != null) {
            // Merchant id, user id, token and the isService value as userType all come from the
            // session user read in initView.
            map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            map.put("merchantUserId",
                    String.valueOf(mUserInfo.getId()));
            map.put("sysToken", mUserInfo.getSysToken());
            map.put("userType",
                    String.valueOf(mUserInfo.getIsService()));

            map.put("name", edit_goods_name.getText().toString().trim());
            // firstTypeId is always sent; the second and third ids are left out of the map when
            // not chosen instead of being sent empty.
            map.put("firstTypeId", String.valueOf(mGoodTypeFirst.getId()));
            if (mGoodsTypeSecond != null) {

                map.put("secondTypeId", String.valueOf(mGoodsTypeSecond.getId()));
            }
            if (mGoodsType != null) {

                map.put("thirdTypeId", String.valueOf(mGoodsType.getId()));
            }
            // Thumbnail and pic come from the upload callbacks: the save name of the main image
            // and the comma-joined grid URLs.
            map.put("thumbnail", (!TextUtils.isEmpty(moreSetGoodsDetailinfo.getThumbnail())) ? moreSetGoodsDetailinfo.getThumbnail() : "");
            map.put("pic", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getPic()) ? moreSetGoodsDetailinfo.getPic() : "");
            // Prices, date, shelf life and stock are sent as trimmed text; isValid has already
            // parsed the prices and the stock.
            map.put("price", edit_factory_price.getText().toString().trim());
            map.put("salePrice",
                    edit_sale_price.getText().toString().trim());
            map.put("productionTimeStr",
                    edit_product_time.getText().toString().trim());
            map.put("expiryTime",
                    edit_shelf_life.getText().toString().trim());
            map.put("quantity",
                    edit_store.getText().toString().trim());
            map.put("content", mContent);
            map.put("spec",
                    !TextUtils.isEmpty(edit_stander.getText().toString().trim()) ? edit_stander.getText().toString().trim() : "");
            if (moreSetGoodsDetailinfo != null) {

                // Optional extras are sent as empty strings when unset, so every key is present in
                // the request.
                map.put("artNum",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getArtNum()) ? moreSetGoodsDetailinfo.getArtNum() : "");
                map.put("batchNum",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getBatchNum()) ? moreSetGoodsDetailinfo.getBatchNum() : "");
                map.put("pcNum", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getPcNum()) ? moreSetGoodsDetailinfo.getPcNum() : "");
                map.put("psNum", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getPsNum()) ? moreSetGoodsDetailinfo.getPsNum() : "");
                map.put("wt", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getWt()) ? moreSetGoodsDetailinfo.getWt() : "");
                map.put("ingredients",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getIngredients()) ? moreSetGoodsDetailinfo.getIngredients() : "");
                map.put("packagingType",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getPackagingType()) ? moreSetGoodsDetailinfo.getPackagingType() : "");
                map.put("brand",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getBrand()) ? moreSetGoodsDetailinfo.getBrand() : "");
                map.put("fabricationProcess",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getFabricationProcess()) ? moreSetGoodsDetailinfo.getFabricationProcess() : "");

                map.put("producingArea", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getProducingArea())
                        ? moreSetGoodsDetailinfo.getProducingArea() : "");

                map.put("packagingSize", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getPackagingSize())
                        ? moreSetGoodsDetailinfo.getPackagingSize() : "");
                map.put("level", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getLevel())
                        ? moreSetGoodsDetailinfo.getLevel() : "");
                map.put("textures",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getTextures()) ? moreSetGoodsDetailinfo.getTextures() : "");
                map.put("shape",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getShape()) ? moreSetGoodsDetailinfo.getShape() : "");
                map.put("sendProvince", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getSendProvince())
                        ? moreSetGoodsDetailinfo.getSendProvince() : "");
                map.put("sendCity",
                        !TextUtils.isEmpty(moreSetGoodsDetailinfo.getSendCity()) ? moreSetGoodsDetailinfo.getSendCity() : "");
                map.put("sendArea", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getSendArea())
                        ? moreSetGoodsDetailinfo.getSendArea() : "");
                // limitCount is sent as its number string whatever its value, with no empty
                // fallback.
                map.put("limitCount", String.valueOf(moreSetGoodsDetailinfo.getLimitCount()));
                map.put("saveMethod", !TextUtils.isEmpty(moreSetGoodsDetailinfo.getSaveMethod())
                        ? moreSetGoodsDetailinfo.getSaveMethod() : "");
            }

            // Posts under the tag addNewGoods; on success the success screen opens and this one
            // finishes, so going back does not return to the filled form.
            VolleyRequest.RequestPost(getApplicationContext(), "http://www.shop-api.example/api/product/new-product", "addNewGoods",
                    map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // optBoolean yields false when success is missing, which leads to
                                // the info branch; if info is also missing nothing is shown.
                                if (json.optBoolean("success")) {

                                    Intent i = new Intent(AddNewGoodsActivity.this, AddGoodsSuccessActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    if (json.has("info")) {
                                        Toast.makeText(AddNewGoodsActivity.this, json.getString("info"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                // A response that is not valid JSON is only logged, and the form
                                // stays open.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
        }
    }

    /**
     * Requests the merchant's categories; the response data holds three JSON array strings, one
     * per level.
     */
    private void loadData() {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        map.put("loginUserType", String.valueOf(loginUserInfo.getLoginUserType()));
        VolleyRequest.RequestPost(getApplicationContext(), "http://www.shop-api.example/api/product/getMerchantProductType", "goodsType",
                map, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.optBoolean("success")) {
                                // data is read as a string and parsed again, so this works whether
                                // it arrives as a nested object or as an encoded string.
                                String dataString = json.optString("data");
                                JSONObject data = new JSONObject(dataString);
                                String firstType = data.getString("firstType");
                                String secondType = data.getString("secondType");
                                // The three keys must match the response exactly, spelling
                                // included, or getString throws and no categories load.
                                String thridType = data.getString("thridType");

                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // Each TypeToken captures the generic list type so Gson builds
                                // typed entity lists instead of raw maps.
                                Type mGoodTypeFirst = new TypeToken<List<GoosTypeFirst>>() {
                                }.getType();
                                Type mGoodsTypeSecond = new TypeToken<List<GoodsTypeSecond>>() {
                                }.getType();
                                Type mGoodsType = new TypeToken<List<GoodsType>>() {
                                }.getType();

                                // A list becomes null if its string is the JSON null literal;
                                // fufilData checks for that before use.
                                mTypeAList = gson.fromJson(firstType, mGoodTypeFirst);
                                mTypeBList = gson.fromJson(secondType, mGoodsTypeSecond);
                                mTypeCList = gson.fromJson(thridType, mGoodsType);

                                // The tree is built inside the network callback, so showSelect
                                // does nothing until this has run.
                                fufilData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {

                    }
                });
    }

    /**
     * 装载相应的类别
     */
    private void fufilData() {
        // Links the flat lists into a tree by parentId; nothing is linked unless both the first
        // and second lists have entries, while an empty third list still links the first two
        // levels.
        if (mTypeAList != null && mTypeAList.size() > 0) {
            if (mTypeBList != null && mTypeBList.size() > 0) {
                // A null third list is replaced by an empty one so the innermost loop can run.
                if (mTypeCList == null) {
                    mTypeCList = new ArrayList<>();
                }
                    for (GoosTypeFirst typeA : mTypeAList) {
                        int typeAAid = typeA.getId();
                        if (typeA.getSecondTypewList() == null) {
                            typeA.setSecondTypewList(new ArrayList<GoodsTypeSecond>());
                        }

                        // Every first-level entry scans the whole second list; with 3 first, 10
                        // second and 40 third entries that is 30 parent checks, plus 40 third
                        // checks for each of the 10 matched second entries, 400 at most.
                        for (GoodsTypeSecond typeB : mTypeBList) {
                            int typeBid = typeB.getId();
                            if (typeB.getThirdTypeList() == null) {
                                typeB.setThirdTypeList(new ArrayList<GoodsType>());
                            }
                            // A second-level entry whose parentId matches no first-level id is
                            // never attached and cannot be picked.
                            if (typeB.getParentId() == typeAAid) {

                                for (GoodsType typeC : mTypeCList) {
                                    if (typeC.getParentId() == typeBid) {
                                        // Children are appended, not rebuilt, so this must run
                                        // once per freshly parsed set of lists; a second run on
                                        // the same objects would add them again.
                                        typeB.getThirdTypeList().add(typeC);
                                    }
                                }
                                // An adapter is attached only when there are third-level children;
                                // otherwise the empty list created above is kept.
                                if (typeB.getThirdTypeList() != null && typeB.getThirdTypeList().size() > 0) {

                                    typeB.setAdapter(new GoodsTypeAdapter(getApplicationContext(), typeB.getThirdTypeList()));
                                }
                                // Added after its own children are filled, so the first-level
                                // entry holds a complete second-level entry.
                                typeA.getSecondTypewList().add(typeB);
                            }
                        }
                    }
            }
        }
    }


    /**
     * 展示类型一
     */
    private void showSelect(final View v) {
        // With no categories loaded yet, because the request is still pending or has failed, the
        // tap does nothing.
        if (mTypeAList == null || mTypeAList.size() <= 0) {
            return;
        }


        // The three pop-ups use different constructor argument orders plus a level tag; each
        // listener only fills the callback for its own level.
        GoodsTypeDetailPopUpWindow window = new GoodsTypeDetailPopUpWindow(this, mTypeAList, v, TYPEA);
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        window.setmOnSelectTypeListerner(new GoodsTypeDetailPopUpWindow.OnSelectTypeListener() {
            @Override
            public void onFirstChoice(GoosTypeFirst typeA) {
                // Picking a different first level clears the lower choices and labels, since they
                // belong to the old branch; picking the same one again keeps them.
                if (mGoodTypeFirst != null && mGoodTypeFirst.getId() != typeA.getId()) {
                    mGoodsTypeSecond = null;
                    mGoodsType = null;
                    tv_goods_type2.setText("");
                    tv_goods_type3.setText("");
                }
                mGoodTypeFirst = typeA;
                tv_goods_type.setText(mGoodTypeFirst.getName());
                // Opens the second-level pop-up straight away, anchored on the same view.
                showSecondSelect(v);

            }

            @Override
            public void onSecondChoice(GoodsTypeSecond typeB) {

            }

            @Override
            public void onThirdChoice(GoodsType typeC) {

            }
        });


    }

    /**
     * 展示类型二
     */
    private void showSecondSelect(final View v) {
        // Stops when the first level has no children; the form can then be sent with only a
        // first-level type.
        if (mGoodTypeFirst == null || mGoodTypeFirst.getSecondTypewList() == null || mGoodTypeFirst.getSecondTypewList().size() <= 0) {
            return;
        }

        GoodsTypeDetailPopUpWindow window = new GoodsTypeDetailPopUpWindow(v, this, mGoodTypeFirst.getSecondTypewList(), TYPEB);
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        window.setmOnSelectTypeListerner(new GoodsTypeDetailPopUpWindow.OnSelectTypeListener() {
            @Override
            public void onFirstChoice(GoosTypeFirst typeA) {

            }

            @Override
            public void onSecondChoice(GoodsTypeSecond typeB) {
                mGoodsTypeSecond = typeB;
                tv_goods_type2.setText(mGoodsTypeSecond.getName());
                // Opens the third-level pop-up on the same view once a second level is picked.
                showThirdSelect(v);
            }

            @Override
            public void onThirdChoice(GoodsType typeC) {

            }
        });


    }

    /**
     * 展示类型三
     */
    private void showThirdSelect(final View view) {
        // The chain ends here when the second level has no third-level children.
        if (mGoodsTypeSecond == null || mGoodsTypeSecond.getThirdTypeList() == null || mGoodsTypeSecond.getThirdTypeList().size() <= 0) {
            return;
        }

        GoodsTypeDetailPopUpWindow window = new GoodsTypeDetailPopUpWindow(this, view, mGoodsTypeSecond.getThirdTypeList(), TYPEC);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        window.setmOnSelectTypeListerner(new GoodsTypeDetailPopUpWindow.OnSelectTypeListener() {
            @Override
            public void onFirstChoice(GoosTypeFirst typeA) {

            }

            @Override
            public void onSecondChoice(GoodsTypeSecond typeB) {

            }

            @Override
            public void onThirdChoice(GoodsType typeC) {
                mGoodsType = typeC;
                tv_goods_type3.setText(mGoodsType.getName());

            }
        });


    }


    /**
     * 返回上传的文件
     */
    private File getFileByUri(Uri uri) {
        // Turns a file or content URI into a File on disk, and returns null for other schemes or
        // when no path is found.
        String path = null;

        // For file URIs the decoded path is looked up in the media store; a matching row replaces
        // path with its stored DATA value, otherwise the decoded path itself is used.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the values from the last row are kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {

                    Uri.parse("content://media/external/images/media/" + index);

                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs the DATA column of the first row gives the path; with no row, null
            // is returned.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj,
                    null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(column_index);
                }
            } finally {
                // Closed in finally so the cursor is released even when the column lookup throws.
                cursor.close();
            }
            return path != null ? new File(path) : null;
        } else {
            // Any other scheme is only logged and falls through to return null.
            Log.i(TAG, "Uri Scheme:" + uri.getScheme());
        }
        return null;
    }


    /**
     * Uploads one image and sends the result either to the main image or to the grid, depending on
     * isThumbnail at the moment the response arrives.
     */
    public void uploadFile(Uri uri) {
        // Asks for storage permission before the file is resolved from the URI.
        PermissionUtils.verifyStoragePermissions(this);
        File file = getFileByUri(uri);
        // A null file stops here with a failure toast and sends no request.
        if (file == null) {
            Toast.makeText(AddNewGoodsActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        NetUtils.uploadFile(this, "http://www.shop-api.example/ajaxfileupload", file, new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d(TAG, "onFailure: " + error_msg);
                Log.d(TAG, "onFailure: " + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, String response_json) {
                Log.d(TAG, "onSuccess: " + response_json);
                // Only status 200 is parsed; any other status reaching this callback is ignored.
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(response_json);
                        // The response must hold success, url and saveName; a missing key throws
                        // JSONException, which is only logged.
                        if (json.getBoolean("success")) {
                            String url = json.getString("url");
                            String saveName = json.getString("saveName");
                            // The main image stores the save name in the thumbnail field but
                            // displays the full URL.
                            if (isThumbnail) {
                                moreSetGoodsDetailinfo.setThumbnail(saveName);
                                ImageUtil.setImage(image_goods_photo, url);

                            } else {
                                if (imageUrls != null) {
                                    // A URL already in the list is not added again, so the same
                                    // returned URL never appears twice in the grid.
                                    if (!imageUrls.contains(url)) {

                                        imageUrls.add(url);
                                        if (mAdapter != null) {
                                            mAdapter.updateData(imageUrls);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mAdapter = new ShopPhtoGridViewAdapter(AddNewGoodsActivity.this, imageUrls, mPhotoType);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // pic is rebuilt from the whole list after each grid upload:
                                    // with URLs a and b it becomes a,b once the trailing comma is
                                    // cut off.
                                    String pic = "";
                                    if (imageUrls != null && imageUrls.size() > 0) {
                                        for (String mImageUrl : imageUrls) {
                                            pic += mImageUrl + ",";
                                        }
                                        if (pic.length() > 0) {
                                            pic = pic.substring(0, pic.length() - 1);
                                            moreSetGoodsDetailinfo.setPic(pic);
                                        }
                                    }


                                }
                            }
                        } else {
                            // A failed upload shows the server's info text, or a generic failure
                            // message when info is empty.
                            String info = json.optString("info");
                            Toast.makeText(AddNewGoodsActivity.this, TextUtils.isEmpty(info) ? "图片上传失败" : info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
    }

    /**
     * 初始化进度条
     */
    private void setProgressBar() {
        // Builds a spinner dialog that the back key can cancel.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("操作正在进行 ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }


    /**
     * 从相册中选择照片
     */
    private void choseHeadImageFromGallery() {  //从相册中选择图片
        // Opens a picker for any image type; the result comes back under PICTURE_SELECT.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        // 设置文件类型
        intentFromGallery.setType("image/*");
        startActivityForResult(intentFromGallery, PICTURE_SELECT);
    }

    private void showPopMenu(View v) {
        new ChosePhotoPopupWindow(this, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int which) {
                // Choices other than 1 and 2, such as cancel, do nothing.
                switch (which) {
                    case 1:
                        // 从相册中选择一张
                        choseHeadImageFromGallery();
                        break;
                    case 2:
                        // 拍一张
                        setTakePhoto();
                        break;


                }
            }
        }, v, mListText);
    }

    private void setTakePhoto() {

        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            // imageUri is set before launching because the TAKE_PHOTO result relies on it instead
            // of intent data.
            imageUri = Uri.fromFile(outputImage);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO); // 启动相机程序
        } catch (IOException e) {
            // If the file cannot be created, the camera is not launched and only the stack trace
            // is printed.
            e.printStackTrace();
        }
    }


    private void setCropPhoto() {

        // Sends imageUri to the crop action, then points imageUri at a fixed crop output file that
        // the CROP_PHOTO result uploads.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setDataAndType(imageUri, "image/*");//  图片格式
        cropIntent.putExtra("scale", true);
        // One manufacturer name gets a different aspect pair; all other devices get a 1:1 crop.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            cropIntent.putExtra("aspectX", 9998);
            cropIntent.putExtra("aspectY", 9999);
        } else {
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
        }

        File cropImage = new File(Environment.getExternalStorageDirectory(), "crop_image.jpg");
        // imageUri is reassigned only after setDataAndType has taken the source, so source and
        // output stay distinct.
        imageUri = Uri.fromFile(cropImage);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cropIntent, CROP_PHOTO);

    }

    //删除照片
    private void deletePhoto(final int position) {
        // Removes the photo only after the user confirms; position is captured when the dialog is
        // built.
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("删除照片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                imageUrls.remove(position);
                // pic is rebuilt with TextUtils.join, so removing the last URL leaves it empty,
                // and the empty imageUrls then makes isValid fail.
                moreSetGoodsDetailinfo.setPic(TextUtils.join(",", imageUrls));
                if (mAdapter != null) {
                    mAdapter.updateData(imageUrls);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new ShopPhtoGridViewAdapter(AddNewGoodsActivity.this, imageUrls, mPhotoType);
                    mAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 判断必填项是否需要
     */
    private boolean isValid() {
        // Checks fields in a fixed order and stops at the first failure with a toast, so the user
        // sees one message at a time.
        String name = edit_goods_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(AddNewGoodsActivity.this, "请填写商品名称", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Writes the trimmed name into the settings object as a side effect of validating it.
            moreSetGoodsDetailinfo.setName(name);
        }


        if (mGoodTypeFirst == null) {
            Toast.makeText(AddNewGoodsActivity.this, "请选择商品类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The thumbnail is set only by a main image upload or by the object the settings screen
        // returns.
        if (moreSetGoodsDetailinfo.getThumbnail() == null || TextUtils.isEmpty(moreSetGoodsDetailinfo.getThumbnail())) {
            Toast.makeText(AddNewGoodsActivity.this, "主图不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (imageUrls == null || imageUrls.size() == 0) {
            Toast.makeText(AddNewGoodsActivity.this, "请至少上传一张商品图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The factory price only has to be non-empty here; it is parsed together with the sale
        // price below.
        String factoryPrice = edit_factory_price.getText().toString().trim();
        if (TextUtils.isEmpty(factoryPrice)) {
            Toast.makeText(AddNewGoodsActivity.this, "请填写出厂价", Toast.LENGTH_SHORT).show();
            return false;
        }
        String salePrice = edit_sale_price.getText().toString().trim();
        if (TextUtils.isEmpty(salePrice)) {
            Toast.makeText(AddNewGoodsActivity.this, "零售价需大于出厂价", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                // The sale price must be strictly greater: 10 against 10 fails, 10.5 against 10
                // passes, and text in either field that is not a number shows the price format
                // message.
                if (Float.parseFloat(salePrice) <= Float.parseFloat(factoryPrice)) {
                    Toast.makeText(AddNewGoodsActivity.this, "零售价需大于出厂价", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(AddNewGoodsActivity.this, "请填写正确的价格", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        String stock = edit_store.getText().toString().trim();
        int stockCount;
        try {
            // Empty or non-numeric stock counts as 0, so abc fails, -3 fails, and 12 passes the
            // positive check.
            stockCount = TextUtils.isEmpty(stock) ? 0 : Integer.parseInt(stock);
        } catch (NumberFormatException e) {
            stockCount = 0;
        }
        if (stockCount <= 0) {
            Toast.makeText(AddNewGoodsActivity.this, "库存不能为零", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(edit_product_time.getText().toString().trim())) {
            Toast.makeText(AddNewGoodsActivity.this, "请填写生产日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_shelf_life.getText().toString().trim())) {
            Toast.makeText(AddNewGoodsActivity.this, "请填写保质期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(AddNewGoodsActivity.this, "请添加商品详情", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_stander.getText().toString().trim())) {
            Toast.makeText(AddNewGoodsActivity.this, "请填写商品规格", Toast.LENGTH_SHORT).show();
            return false;
        }


        // The send province is set only through the object returned by the settings screen, so a
        // product cannot be saved without a send place coming back from it.
        if (moreSetGoodsDetailinfo == null || moreSetGoodsDetailinfo.getSendProvince() == null || TextUtils.isEmpty(moreSetGoodsDetailinfo.getSendProvince())) {
            Toast.makeText(AddNewGoodsActivity.this, "请选择发货地", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }
}
