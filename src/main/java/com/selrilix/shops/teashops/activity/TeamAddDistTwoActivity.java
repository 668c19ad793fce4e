/*
 * Form screen for adding a lower-level distributor by phone, name and commission percentage.
 * onViewClicked handles both the back arrow and the save button. Saving checks the fields in a
 * fixed order and stops at the first failure with a toast. Only when every check passes does it
 * post the data through HttpAgent with the merchant id from mUserInfo. An accepted response closes
 * the screen, and a refused one shows the server's message in a hint dialog.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.dialog.CommonHintDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;

public class TeamAddDistTwoActivity extends BaseBusActivity {
  @BindView(R.id.iv_toback)
  ImageView ivToback;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.btn_staff_save)
  Button mBtnStaffSave;
  @BindView(R.id.et_percentage)
  EditText mEtPercentage;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // tvTitle is used right after super.onCreate, so it must already be bound when that call
    // returns; the title reads "Add lower-level distributor".
    tvTitle.setText("添加下级分销商");
  }

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_team_add_dist_two;
  }

  @Override
  protected void preInitData(@Nullable Bundle savedInstanceState) {

  }

  @OnClick({R.id.iv_toback, R.id.btn_staff_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_toback:
        finish();
        break;
      case R.id.btn_staff_save:
        // Each check returns on failure, so only the first problem is shown; with both phone and
        // name empty, the user sees only the phone prompt.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
          return;
        }
        // The current user's own phone is refused before the name is checked, so no one can add
        // themselves as their own lower-level distributor.
        if (phone.equals(mUserInfo.getPhone())) {
          showToast(getString(R.string.team_invite_phone_error));
          return;
        }
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
          Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
          return;
        }
        String percentage = mEtPercentage.getText().toString().trim();
        if (TextUtils.isEmpty(percentage)) {
          Toast.makeText(this, "请输入提成比例！", Toast.LENGTH_SHORT).show();
          return;
        }
        // If the text does not parse as a float, the user is asked to enter the percentage again
        // and nothing is sent.
        float real_percentage = 0f;
        try {
          real_percentage = Float.parseFloat(percentage);
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(this, "请输入提成比例！", Toast.LENGTH_SHORT).show();
          return;
        }
        // The parsed float is sent unchanged, so the text "12.5" goes out as 12.5f along with the
        // trimmed phone and name.
        HttpAgent.postAddDistributorTwo(mUserInfo.getMerchantId(), phone, name, real_percentage, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
          @Override
          public void onSuccess(ResponseBean<String> bean) {
            // A response can reach onSuccess and still be a refusal; isSuccess tells the two
            // apart, and on a refusal the screen stays open and shows the server's info text.
            if (bean.isSuccess()) {
              // The toast uses the application context, which stays valid after finish() on the
              // next line closes this activity.
              Toast.makeText(getApplicationContext(), "添加下级分销商成功", Toast.LENGTH_SHORT).show();
              finish();
            } else {
              new CommonHintDialog(TeamAddDistTwoActivity.this)
                  .setTitle("提示").setMessage(bean.getInfo()).setPositive("提醒TA解绑原团队").setCallback(new CommonHintDialog.OnDialogCallback() {
                @Override
                public void onPositive() {

                }
              }).show();
            }
          }

          @Override
          public void onError(String message) {
            // On error the message is shown and the screen stays open with its input kept, so the
            // user can tap save again.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }
        });
        break;
    }
  }
}
