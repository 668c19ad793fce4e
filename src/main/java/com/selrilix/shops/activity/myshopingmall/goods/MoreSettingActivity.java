/*
 * Lets the user edit extra attributes of a goods item (codes, weight, packaging, brand, origin,
 * level, shape, purchase limit, ship-from address, freight template) and hands the edited
 * GoodsDetailInfo back to the activity that started it. onCreate loads the entity from the Intent,
 * fills the inputs from it and wires the click handlers. The address popup writes into the entity
 * straight away, while the freight picker is a separate activity whose answer comes back through
 * onActivityResult. On the done button or a confirmed save, saveMessage copies the text fields
 * into the entity, which is returned under the "moreSet" key with result code 7.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;

public class MoreSettingActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Result code passed to setResult on every save path, so the caller must compare against 7 to
     * read the "moreSet" extra.
     */
    private final int MORE_SETTING_RESULT = 7;
    private EditText edit_product_num,edit_batch_num,edit_permit_num,edit_stander_no,edit_net_wt;
    private EditText edit_sheet_num,edit_package_type,edit_brand,edit_craft,edit_package_size;
    private EditText edit_produce_area,edit_class_no,edit_texture,edit_save_way,edit_type,edit_freight;
    private EditText eidt_permit_goods_num;
    private TextView tv_address,headtitle;
    private TextView tv_add_recommend;
    private LinearLayout line_choose_address,line_backe_image;
    /**
     * Set by initData to a non-null object before any view is built, then shared by setUiData, the
     * address popup callback, saveMessage and the result Intent.
     */
    private GoodsDetailInfo mGoodsDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData must run before initView because initView calls setUiData,
        // which reads mGoodsDetailInfo. setListener must run last because it uses views that
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        initData();
        initView();
        setListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no Intent extras this uses an empty entity and returns before reading the extra.
        if (getIntent() == null || getIntent().getExtras() == null) {
            mGoodsDetailInfo = new GoodsDetailInfo();
            return;
        }
        // Reads the entity under the key "goodsDetailInfo"; the cast throws ClassCastException if
        // a different Serializable type is stored there.
        mGoodsDetailInfo = (GoodsDetailInfo) getIntent().getExtras().getSerializable("goodsDetailInfo");
        // A missing key gives null here, which is replaced with an empty entity so later code
        // never has to check for null.
        if(mGoodsDetailInfo == null){
            mGoodsDetailInfo = new GoodsDetailInfo();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //返回按钮
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        //headtitle
        headtitle = (TextView) findViewById(R.id.headtitle);
        // The title reads "更多设置".
        headtitle.setText("更多设置");

        edit_product_num = (EditText) findViewById(R.id.edit_product_num);
        edit_batch_num = (EditText) findViewById(R.id.edit_batch_num);
        edit_permit_num = (EditText) findViewById(R.id.edit_permit_num);
        edit_stander_no = (EditText) findViewById(R.id.edit_stander_no);
        edit_net_wt = (EditText) findViewById(R.id.edit_net_wt);
        edit_sheet_num = (EditText) findViewById(R.id.edit_sheet_num);
        edit_package_type = (EditText) findViewById(R.id.edit_package_type);
        edit_brand = (EditText) findViewById(R.id.edit_brand);
        edit_craft = (EditText) findViewById(R.id.edit_craft);
        edit_package_size = (EditText) findViewById(R.id.edit_package_size);
        edit_produce_area = (EditText) findViewById(R.id.edit_produce_area);
        edit_class_no = (EditText) findViewById(R.id.edit_class_no);
        edit_texture = (EditText) findViewById(R.id.edit_texture);
        edit_save_way = (EditText) findViewById(R.id.edit_save_way);
        edit_type = (EditText) findViewById(R.id.edit_type);
        tv_address = (TextView) findViewById(R.id.tv_address);
        line_choose_address = (LinearLayout) findViewById(R.id.line_choose_address);
        edit_freight = (EditText) findViewById(R.id.edit_freight);
        eidt_permit_goods_num = (EditText) findViewById(R.id.eidt_permit_goods_num);
        //完成按钮
        tv_add_recommend = (TextView) findViewById(R.id.tv_add_recommend);
        // The shared header's right-hand text is shown here and relabelled "完成", turning it into
        // the done button handled in onClick.
        tv_add_recommend.setVisibility(View.VISIBLE);
        tv_add_recommend.setText("完成");

        // This row and the freight EditText (set in setListener) both open the same
        // freight-template picker.
        findViewById(R.id.lly_choose_freight).setOnClickListener(this);
        // Runs after every findViewById above, since it writes into those views.
        setUiData();
    }

    /**
     * 根据数据源设置界面显示
     */
    private void setUiData() {
        // Each field is written only when the entity holds a non-empty value, so an empty entity
        // leaves every input showing its layout default.
        if (mGoodsDetailInfo != null) {
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getArtNum())) {
                edit_product_num.setText(mGoodsDetailInfo.getArtNum());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getBatchNum())) {
                edit_batch_num.setText(mGoodsDetailInfo.getBatchNum());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getPcNum())) {
                edit_permit_num.setText(mGoodsDetailInfo.getPcNum());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getPsNum())) {
                edit_stander_no.setText(mGoodsDetailInfo.getPsNum());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getWt())) {
                edit_net_wt.setText(mGoodsDetailInfo.getWt());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getIngredients())) {
                edit_sheet_num.setText(mGoodsDetailInfo.getIngredients());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getPackagingType())) {
                edit_package_type.setText(mGoodsDetailInfo.getPackagingType());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getBrand())) {
                edit_brand.setText(mGoodsDetailInfo.getBrand());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getFabricationProcess())) {
                edit_craft.setText(mGoodsDetailInfo.getFabricationProcess());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getPackagingSize())) {
                edit_package_size.setText(mGoodsDetailInfo.getPackagingSize());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getProducingArea())) {
                edit_produce_area.setText(mGoodsDetailInfo.getProducingArea());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getLevel())) {
                edit_class_no.setText(mGoodsDetailInfo.getLevel());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getTextures())) {
                edit_texture.setText(mGoodsDetailInfo.getTextures());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getSaveMethod())) {
                edit_save_way.setText(mGoodsDetailInfo.getSaveMethod());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getShape())) {
                edit_type.setText(mGoodsDetailInfo.getShape());
            }
            if (!TextUtils.isEmpty(mGoodsDetailInfo.getSendProvince())) {
                // The address is shown as province, city and area joined with no separator, the
                // same format the popup callback uses.
                tv_address.setText(mGoodsDetailInfo.getSendProvince() + mGoodsDetailInfo.getSendCity() + mGoodsDetailInfo.getSendArea());
            }
            // A limit of 0 is treated as no limit and leaves the field blank; for example, a limit
            // of 5 is shown as the text "5".
            if (mGoodsDetailInfo.getLimitCount() != 0) {
                eidt_permit_goods_num.setText(mGoodsDetailInfo.getLimitCount() + "");
            }
        }
    }

    /**
     * The done button, back area, address row and freight field all route to this activity's
     * onClick, which dispatches on the view id.
     */
    private void setListener() {
        tv_add_recommend.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
        line_choose_address.setOnClickListener(this);
        edit_freight.setOnClickListener(this);
    }


    /**
     * Checks run in field order, and the first check that finds empty text shows its toast and
     * returns, so a call shows at most one message. Nothing is written to mGoodsDetailInfo, and no
     * result is set.
     */
    private void submit() {
        // validate
        String edit_product_number = edit_product_num.getText().toString().trim();
        if (TextUtils.isEmpty(edit_product_number)) {
            Toast.makeText(this, "请填写商品货号", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_batch_number = edit_batch_num.getText().toString().trim();
        if (TextUtils.isEmpty(edit_product_number)) {
            Toast.makeText(this, "请填写商品出批号", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_permit_number = edit_permit_num.getText().toString().trim();
        if (TextUtils.isEmpty(edit_product_number)) {
            Toast.makeText(this, "请填写商品生产许可证编号", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_stander_number = edit_stander_no.getText().toString().trim();
        if (TextUtils.isEmpty(edit_stander_number)) {
            Toast.makeText(this, "请填写商品产品标准号", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_net_weight = edit_net_wt.getText().toString().trim();
        if (TextUtils.isEmpty(edit_net_weight)) {
            Toast.makeText(this, "请填写商品净含量", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_sheet_number = edit_sheet_num.getText().toString().trim();
        if (TextUtils.isEmpty(edit_product_number)) {
            Toast.makeText(this, "请填写商品配料表", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_package = edit_package_type.getText().toString().trim();
        if (TextUtils.isEmpty(edit_package)) {
            Toast.makeText(this, "请填写商品包装种类", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_brand_packaging = edit_brand.getText().toString().trim();
        if (TextUtils.isEmpty(edit_brand_packaging)) {
            Toast.makeText(this, "请填写商品品牌", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_craft_packaging = edit_craft.getText().toString().trim();
        if (TextUtils.isEmpty(edit_craft_packaging)) {
            Toast.makeText(this, "请填写商品制作工艺", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_size_packaging = edit_package_size.getText().toString().trim();
        if (TextUtils.isEmpty(edit_size_packaging)) {
            Toast.makeText(this, "请填写商品包装尺寸", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_producet_packaging = edit_produce_area.getText().toString().trim();
        if (TextUtils.isEmpty(edit_producet_packaging)) {
            Toast.makeText(this, "请填写商品产地", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_classo_packaging = edit_class_no.getText().toString().trim();
        if (TextUtils.isEmpty(edit_stander_number)) {
            Toast.makeText(this, "请填写商品级别", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_texture_packaging = edit_texture.getText().toString().trim();
        if (TextUtils.isEmpty(edit_texture_packaging)) {
            Toast.makeText(this, "请填写商品出口感", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_save_packaging = edit_save_way.getText().toString().trim();
        if (TextUtils.isEmpty(edit_save_packaging)) {
            Toast.makeText(this, "请填写商品出厂价", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_type_packaging = edit_type.getText().toString().trim();
        if (TextUtils.isEmpty(edit_package)) {
            Toast.makeText(this, "请填写商品形状", Toast.LENGTH_SHORT).show();
            return;
        }
        String edit_carriage = edit_freight.getText().toString().trim();
        if (TextUtils.isEmpty(edit_carriage)) {
            Toast.makeText(this, "包邮", Toast.LENGTH_SHORT).show();
            return;
        }
        String eidt_permit_goods = eidt_permit_goods_num.getText().toString().trim();
        if (TextUtils.isEmpty(edit_product_number)) {
            Toast.makeText(this, "每位客户的限购数量，不填为不限购", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Handles only the freight picker started with request code 111, and only when it answers
        // with result code 7.
        if (requestCode == 111) {
            if (resultCode == 7) {
                // A result with no Intent leaves the freight field unchanged.
                if (data == null) {
                    return;
                }
                // The picker's "modelName" extra is only displayed in the freight field and is not
                // copied into mGoodsDetailInfo here.
                String modelName = data.getStringExtra("modelName");
                edit_freight.setText(modelName);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //完成按钮
            case R.id.tv_add_recommend:
                // saveMessage must run before the entity is bundled, or the result would carry the
                // values loaded at start-up instead of the edited ones.
                saveMessage();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("moreSet", mGoodsDetailInfo);
                intent.putExtras(bundle);
                // The caller receives result code 7 with the entity under "moreSet", then this
                // screen closes.
                setResult(MORE_SETTING_RESULT, intent);
                finish();
                break;

            //返回按钮
            case R.id.line_backe_image:
                // Back does not leave at once; it asks whether to save, offering "不保存" (don't
                // save) and "保存" (save).
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否保存信息？");
                builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        // Finishing without setResult gives the caller the default canceled result
                        // and no "moreSet" extra.
                        finish();
                    }
                });
                builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // Same steps as the done button: copy the fields into the entity, return
                        // it under "moreSet" with code 7, then close.
                        saveMessage();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("moreSet", mGoodsDetailInfo);
                        intent.putExtras(bundle);
                        setResult(MORE_SETTING_RESULT, intent);
                        di.dismiss();
                        finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            //选择所在地
            case R.id.line_choose_address:
                // The popup is given the clicked row as its anchor, and its choice arrives through
                // the ResultListener below.
                ChooseAddressPopupWindow chooseAddress = new ChooseAddressPopupWindow(this, view);
                chooseAddress.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String city, String area, String addressId) {
                        // The chosen address is written into the entity at once rather than in
                        // saveMessage, so it is not affected by the save dialog's choice.
                        mGoodsDetailInfo.setSendProvince(province);
                        mGoodsDetailInfo.setSendCity(city);
                        mGoodsDetailInfo.setSendArea(area);
                        // Shown as province, city and area concatenated, matching setUiData.
                        tv_address.setText(province + city + area);
                    }
                });
                break;

            //选择运费
            case R.id.edit_freight:
                // The picker's reply reaches onActivityResult with request code 111.
                startActivityForResult(new Intent(this,TransportModelActivity.class),111);
                break;
            case R.id.lly_choose_freight:
                startActivityForResult(new Intent(this,TransportModelActivity.class),111);
                break;
        }
    }

    /**
     * 保存编辑填写的内容 保存到实体类中
     */
    private void saveMessage() {
        // Each text field is trimmed and copied into its entity property. An empty input stores an
        // empty string over any value loaded at start-up.
        if (mGoodsDetailInfo != null) {
            if (edit_product_num.getText().toString().trim() != null) {
                //商品货号
                mGoodsDetailInfo.setArtNum(edit_product_num.getText().toString().trim());
            }
            if (edit_batch_num.getText().toString().trim() != null) {
                //商品出批号
                mGoodsDetailInfo.setBatchNum(edit_batch_num.getText().toString().trim());
            }
            if (edit_permit_num.getText().toString().trim() != null) {
                //商品生产许可证编号
                mGoodsDetailInfo.setPcNum(edit_permit_num.getText().toString().trim());
            }
            if (edit_stander_no.getText().toString().trim() != null) {
                //商品产品标准号
                mGoodsDetailInfo.setPsNum(edit_stander_no.getText().toString().trim());
            }
            if (edit_net_wt.getText().toString().trim() != null) {
                //商品净含量
                mGoodsDetailInfo.setWt(edit_net_wt.getText().toString().trim());
            }
            if (edit_sheet_num.getText().toString().trim() != null) {
                //商品配料表
                mGoodsDetailInfo.setIngredients(edit_sheet_num.getText().toString().trim());
            }
            if (edit_package_type.getText().toString().trim() != null) {
                //商品包装种类
                mGoodsDetailInfo.setPackagingType(edit_package_type.getText().toString().trim());
            }
            if (edit_brand.getText().toString().trim() != null) {
                //商品品牌
                mGoodsDetailInfo.setBrand(edit_brand.getText().toString().trim());
            }
            if (edit_craft.getText().toString().trim() != null) {
                //商品制作工艺
                mGoodsDetailInfo.setFabricationProcess(edit_craft.getText().toString().trim());
            }
            if (edit_package_size.getText().toString().trim() != null) {
                //商品包装尺寸
                mGoodsDetailInfo.setPackagingSize(edit_package_size.getText().toString().trim());
            }
            if (edit_produce_area.getText().toString().trim() != null) {
                //商品产地
                mGoodsDetailInfo.setProducingArea(edit_produce_area.getText().toString().trim());
            }
            if (edit_class_no.getText().toString().trim() != null) {
                //商品级别
                mGoodsDetailInfo.setLevel(edit_class_no.getText().toString().trim());
            }
            if (edit_texture.getText().toString().trim() != null) {
                //商品口感
                mGoodsDetailInfo.setTextures(edit_texture.getText().toString().trim());
            }
            if (edit_save_way.getText().toString().trim() != null) {
                //商品保存方式
                mGoodsDetailInfo.setSaveMethod(edit_save_way.getText().toString().trim());
            }
            if (edit_type.getText().toString().trim() != null) {
                //商品形状
                mGoodsDetailInfo.setShape(edit_type.getText().toString().trim());
            }
            //eidt_permit_goods_num 允许每位客户购买的商品数量
            if (eidt_permit_goods_num.getText().toString().trim() != null && !TextUtils.isEmpty(eidt_permit_goods_num.getText().toString().trim())) {
                mGoodsDetailInfo.setLimitCount(Integer.parseInt(eidt_permit_goods_num.getText().toString().trim()));
            } else {
                mGoodsDetailInfo.setLimitCount(0);
            }
        }
    }
}
