/*
 * Account information screen: a fixed list of four security entries, each opening its own editor,
 * under a header that shows the logged-in merchant's avatar, name and phone. The header is filled
 * in onResume from the session rather than once in onCreate, so changes made in the editors appear
 * on return. The result is set to RESULT_OK before anything else, so the caller gets OK whichever
 * way the screen is left.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.personal.EditPayPwdActivity;
import com.selrilix.shops.activity.personal.SetPayPwdActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 账户信息：头像、名称和账号安全入口（绑定手机、登录密码、设置/修改支付密码）。
 * 总以 RESULT_OK 返回，调用方（"我的"页）回来后按新的登录信息刷新。
 */
public class IdentityMsgActivity extends BaseActivity {
    /**
     * Row labels and icons; row i opens mScreens[i], so the two arrays must keep the same length
     * and order.
     */
    private final List<OrderTypeInfo> mItems = Arrays.asList(
            new OrderTypeInfo("绑定手机", R.mipmap.identifyinfo),
            new OrderTypeInfo("登录密码", R.mipmap.set),
            new OrderTypeInfo("设置支付密码", R.mipmap.ic_balance_payme),
            new OrderTypeInfo("修改支付密码", R.mipmap.ic_balance_payme));
    /**
     * Target screens by row position, parallel to mItems.
     */
    private final Class<?>[] mScreens = {EditPhoneNumActivity.class, EdditLoginPwdActivity.class,
            SetPayPwdActivity.class, EditPayPwdActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_msg);
        setResult(RESULT_OK);
        ((TextView) findViewById(R.id.headtitle)).setText("账户信息");
        findViewById(R.id.line_backe_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_identity_msg);
        listView.setAdapter(new PowerfulAdapter<OrderTypeInfo>(this, mItems, R.layout.shopmannager_item) {
            @Override
            public void convert(ViewHolder holder, OrderTypeInfo info) {
                holder.setTextToTextView(R.id.titletext, info.getOrderTypeName());
                holder.setVisableToView(R.id.image_icon, View.VISIBLE);
                holder.setResourceToImageView(R.id.image_icon, info.getOrderTypeImage());
                holder.setResourceToImageView(R.id.forwordImage, R.mipmap.forword);
            }

            // No child views get click handling; taps are taken for the whole row by the item
            // click listener below.
            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into mScreens, which works because the list has
                // exactly the rows of mItems.
                startActivity(new Intent(IdentityMsgActivity.this, mScreens[position]));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 改过手机号等再回来时按最新的登录信息显示
        UserInfo user = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // Without a logged-in user the header is left as it was.
        if (user != null) {
            ImageUtil.ShowCircleAvatar((ImageView) findViewById(R.id.iv_identity_logo), user.getMerchantLogo());
            ((TextView) findViewById(R.id.tv_identity_name)).setText(user.getMerchantName() + "\n" + user.getPhone());
        }
    }
}
