/*
 * Shows one referred merchant's details, read from the serializable intent extra "businessInfo".
 * initView sets the title and fills the name, full address, contact, phone and state text. It also
 * builds thumbnail rows for the shop photos and the licence photos. setImage splits each photo
 * list across two rows, and getIamge makes one ImageView per URL. The back link is the only click
 * that is handled.
 */
package com.selrilix.shops.activity.store.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.BusinessInfo;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

/**
 * 推荐商户 详情
 */
public class RecommendDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle, bussinessnameEidt, bussinessaddrEidt, businesscontector, businesstelEidt, tv_business_state;
    private LinearLayout line_backe_image, line_shop_photo, line_shop_photo_2, line_licence_photo, line_licence_photo_2;
    private BusinessInfo businessInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before setContentView and initView, because initView fills every field
        // from it.
        businessInfo = (BusinessInfo) getIntent().getSerializableExtra("businessInfo");

        setContentView(R.layout.activity_recommend_detail);

        initView();
    }

    private void initView() {
        headtitle = findViewById(R.id.headtitle);
        headtitle.setText("引荐商户详情");

        bussinessnameEidt = findViewById(R.id.bussinessnameEidt);
        bussinessaddrEidt = findViewById(R.id.bussinessaddrEidt);
        businesscontector = findViewById(R.id.businesscontector);
        businesstelEidt = findViewById(R.id.businesstelEidt);

        line_backe_image = findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        line_shop_photo = findViewById(R.id.line_shop_photo);
        line_licence_photo = findViewById(R.id.line_licence_photo);
        line_shop_photo_2 = findViewById(R.id.line_shop_photo_2);
        line_licence_photo_2 = findViewById(R.id.line_licence_photo_2);
        // Each pair of rows is filled only when its list exists and has at least one URL.
        // Otherwise the rows stay as inflated.
        if (businessInfo != null && businessInfo.getPicList() != null && businessInfo.getPicList().size() > 0) {
            setImage(line_shop_photo, line_shop_photo_2, businessInfo.getPicList());
        }
        if (businessInfo != null && businessInfo.getOpenPicList() != null && businessInfo.getOpenPicList().size() > 0) {
            setImage(line_licence_photo, line_licence_photo_2, businessInfo.getOpenPicList());
        }

        bussinessnameEidt.setText(businessInfo.getName());
        // The parts are joined with no separator, so "A", "B", "C" and "D" display as "ABCD".
        bussinessaddrEidt.setText(businessInfo.getProvince() + businessInfo.getCity() + businessInfo.getArea() + businessInfo.getAddress());
        businesscontector.setText(businessInfo.getOfter());
        businesstelEidt.setText(businessInfo.getOftenPhone());
        tv_business_state = findViewById(R.id.tv_business_state);
        tv_business_state.setText(businessInfo.getStateStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    // 前三张放第一行，其余放第二行
    private void setImage(LinearLayout layout, LinearLayout layout2, List<String> url) {
        // One params object is shared by every thumbnail: 200 by 200 pixels with a 10-pixel margin
        // on each side, so each image takes 220 pixels of row width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 200);
        layoutParams.setMargins(10, 10, 10, 10);
        // With 2 URLs, only indices 0 and 1 are added, both to the first row. With 5 URLs, 0–2 go
        // to the first row and 3–4 to the second.
        for (int i = 0; i < Math.min(3, url.size()); i++) {
            layout.addView(getIamge(layoutParams, url.get(i)));
        }
        if (url.size() > 3) {
            for (int i = 3; i < url.size(); i++) {
                layout2.addView(getIamge(layoutParams, url.get(i)));
            }
        }
    }

    private ImageView getIamge(LinearLayout.LayoutParams layoutParams, String url) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);
        // ImageUtil loads the URL into the view. This method only creates the view and sizes it.
        ImageUtil.setImage(imageView, url);
        return imageView;
    }
}
