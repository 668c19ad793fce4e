/*
 * Base for activities that need shared setup and small UI helpers. onCreate locks the screen to
 * portrait, registers with RxBus and adds the activity to AtyContainer. On API 21 and above it
 * also colours the status bar, then it loads the logged-in user once. onDestroy undoes the
 * container and bus registration. The class also offers a single tracked progress dialog, a share
 * sheet built with OnekeyShare, a toast helper and an external-storage path lookup.
 */
package com.selrilix.shops.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.AtyContainer;
import com.selrilix.shops.util.SessionUtils;
import com.hwangjr.rxbus.RxBus;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.HashMap;

public class BaseActivity extends AutoLayoutActivity {

  /**
   * Only one dialog is tracked at a time; showProgress replaces it.
   */
  private ProgressDialog _progressDialog_;
  /**
   * Read once in onCreate and not refreshed anywhere in this class.
   */
  protected UserInfo mUserInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // This registration is paired with the unregister in onDestroy; subscriber methods in
    // subclasses receive events between the two.
    RxBus.get().register(this);
    // 5.0以上修改状态栏颜色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.setStatusBarColor(getResources().getColor(R.color.colorOrange));
    }
    AtyContainer.getInstance().addActivity(this);
    mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Mirrors addActivity in onCreate, so the container holds only activities that have not been
    // destroyed.
    AtyContainer.getInstance().removeActivity(this);
    RxBus.get().unregister(this);
  }
  /**
   * Callers must check the result for null before building file paths from it.
   */
  public static String getSDPath() {
    File sdDir = null;
    // When external storage is not mounted sdDir stays null and null is returned.
    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    if (sdCardExist) {
      sdDir = Environment.getExternalStorageDirectory();
    }
    return sdDir == null ? null : sdDir.toString();

  }
  /**
   * Any visible dialog is dismissed first; otherwise it would stay on screen with no reference
   * left to close it.
   */
  public void showProgress(String title, String message) {
    if (_progressDialog_ != null
        && _progressDialog_.isShowing()) {
      _progressDialog_.dismiss();
    }
    _progressDialog_ = ProgressDialog.show(this, title, message);
  }

  /**
   * 关闭进度圈
   */
  public void closeProgress() {
    // Does nothing when no dialog was created or it is already hidden. The field itself is left
    // set.
    if (_progressDialog_ != null
        && _progressDialog_.isShowing()) {
      _progressDialog_.dismiss();
    }
  }
  /**
   * sharelink is used three times, as the title link, the shared URL and the site URL. The
   * callbacks switch to the UI thread before showing anything.
   */
  public void showShare(String title, String imageurl, String sharelink, String sharecontent) {
    OnekeyShare oks = new OnekeyShare();
    //关闭sso授权
    oks.disableSSOWhenAuthorize();

    // title标题
    oks.setTitle(title);
    // titleUrl标题跳转链接
    oks.setTitleUrl(sharelink);
    // text是分享文本
    oks.setText(sharecontent);
    //分享网络图片
    oks.setImageUrl(imageurl);
    // url分享链接
    oks.setUrl(sharelink);
    // site是分享此内容的网站名称
    oks.setSite(getString(R.string.app_name));
    // siteUrl是分享此内容的网站地址
    oks.setSiteUrl(sharelink);
    //处理分享之后的回调
    oks.setCallback(new PlatformActionListener() {
      @Override public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

        // A completed share gives no visible feedback, because the posted runnable is empty.
        BaseActivity.this.runOnUiThread(new Runnable() {
          public void run() {
          }
        });
      }

      @Override
      public void onError(Platform platform, int i, final Throwable throwable) {
        BaseActivity.this.runOnUiThread(new Runnable() {
          public void run() {
            // The toast shows the throwable's text so the failure reason is visible.
            Toast.makeText(BaseActivity.this, "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
          }
        });
      }

      @Override public void onCancel(Platform platform, int i) {
        // The first toast is shown on the callback's own thread and a second one is posted to the
        // UI thread, so a cancel produces two toasts.
        Toast.makeText(BaseActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        BaseActivity.this.runOnUiThread(new Runnable() {
          public void run() {
            Toast.makeText(BaseActivity.this, "onCancel", Toast.LENGTH_LONG).show();
          }
        });

      }
    });
    // 启动分享GUI
    oks.show(this);
  }
  protected void showToast(final String msg) {
    // TextUtils.isEmpty also covers null, so null and empty messages are both skipped.
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    // Posting to the UI thread lets this helper be called from background threads.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
