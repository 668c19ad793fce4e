/*
 * Merchant home screen. On create it loads the logged-in user from the session; with no user it
 * opens the login screen and finishes. Otherwise it fills a header (shop name, logo, order and
 * visitor counters), a picture carousel and a six-entry menu grid. Three POST requests keep this
 * current: getCount refreshes the counters and badges, getBalance stores the wallet balance in the
 * session, and requestPhoto reloads the carousel pictures and then rebuilds the page through
 * setdata. A Timer runs between onStart and onStop and sends message 1 to mHandler every 10
 * seconds, which refetches counts and advances the carousel. Back presses use a two-press exit
 * guarded by the static isExit flag, and a one-time guide popup appears on the first window focus.
 */
package com.selrilix.shops.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.ContentMarketingActivity;
import com.selrilix.shops.activity.NewbieGuide.GuideUtil;
import com.selrilix.shops.activity.cashier.cashierchange.CashierStandActivity;
import com.selrilix.shops.teashops.activity.FansActivity;
import com.selrilix.shops.activity.messagemanager.MessageActivity;
import com.selrilix.shops.activity.myshopingmall.MyShoppingMallActivity;
import com.selrilix.shops.activity.personal.PersonalActivity;
import com.selrilix.shops.activity.store.StoreActivity;
import com.selrilix.shops.adapter.MainGridAdapter;
import com.selrilix.shops.adapter.PageViewAdapter;
import com.selrilix.shops.entity.MenuInfo;
import com.selrilix.shops.entity.Picture;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.util.AtyContainer;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.MarqueeView;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.CusLoadingDialog;
import com.selrilix.shops.views.PageIndicatorView;
import com.selrilix.shops.views.RoundedImageView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for the header views and for the guide popup's image; onClick dispatches on the
 * view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager shopPhoviewPager;
    private PageIndicatorView pageIndicatorView;
    private TextView shopId;
    private RoundedImageView shoplogo;
    private TextView todayOrder;
    private TextView todayVisitor;
    private Intent intent;
    private GridView gridview;
    /**
     * Badges that getCount shows or hides depending on whether the server count is zero.
     */
    private TextView tv_today_task_num, tv_msg_num;
    /**
     * Values passed as the "choice" extra to TaskVisitorOrderActivity, one per header entry: task
     * 1, visitor 2, order 3.
     */
    private final int TODAY_TASK = 1;
    private final int TODAY_VISITOR = 2;
    private final int TODAY_ORDER = 3;
    private RelativeLayout relay_image, relay_today_task;
    /**
     * Created in onCreate only when a user exists; the timer task posts what = 1 here so the count
     * refresh and page change run on the main thread.
     */
    private Handler mHandler;
    private String merchantLogo = "";
    private String merchantName = "";
    /**
     * Copied from the session user in initData; true selects the locally stored logo bitmap or
     * merchant list instead of the server URL or server picture list.
     */
    private boolean isLocalLogo = false, isLocalMerchant = false;
    private SimpleAdapter simpleAdapter;
    private Timer mTimer;
    /**
     * Carousel pictures filled by requestPhoto, which clears the list before each refill;
     * initImage and setdata size the pager from it.
     */
    private List<Picture> mImageUrls = new ArrayList<Picture>();
    private CusLoadingDialog mLoading;
    private UserInfo mUserInfo;
    /**
     * Static, so it is shared by every instance of this screen; the first back press sets it and a
     * delayed message clears it 2 seconds later.
     */
    private static boolean isExit = false;


    private LinearLayout mPantent;

    private SharedPreferences.Editor editor;
    private MarqueeView tv_sign;
    private String daySign = "每日签到";
    private String shareArticle = "分享好文";
    private String shareImg = "分享好图";
    /**
     * Parallel arrays rebuilt by initMenu; index n of itemtext labels grid position n, and the
     * grid click listener routes on that label.
     */
    private String itemtext[]; // tab文字
    private int itemImages[];
    private GuideUtil guideUtil;
    /**
     * Guide images; showPOP displays the first entry in the popup.
     */
    private int[] img = new int[]{R.mipmap.page1};
    /**
     * Counts taps on the guide image; onWindowFocusChanged shows the guide only while this is
     * below 1.
     */
    private int i;
    private PopupWindow mPopWindow;                 //弹窗
    private ImageView imgGuide, imaGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar for the whole home screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        guideUtil = GuideUtil.getInstance();
        GlobalUtil.setmActivity(this);
        // Starts the storage permission request before any content loads; its listener is empty,
        // so the screen continues whether the user grants or denies it.
        grantPermission();

        mLoading = new CusLoadingDialog(this);
        // The session user decides the path: a logged-in user gets the home screen, and a null
        // user is sent to the login screen.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (mUserInfo != null) {
            // Order matters: initView binds the views and initData copies the user fields before
            // setdata writes into them. The carousel stays without an adapter until requestPhoto
            // refills mImageUrls, unless the merchant list is local.
            initView();
            initData();
            initImage();
            getCount();
            getBalance();
            setdata();
            mHandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        switch (msg.what) {
                            case 1:
                                getCount();
                                // Cycles the pager over positions 0, 1 and 2: 0 becomes 1, 1
                                // becomes 2, and any position of 2 or more wraps back to 0.
                                int currentItem = shopPhoviewPager.getCurrentItem();
                                if (currentItem < 2) {
                                    currentItem = currentItem + 1;
                                } else {
                                    currentItem = 0;
                                }
                                shopPhoviewPager.setCurrentItem(currentItem);
                                break;
                            case 2:
                                // Message 2 clears the exit flag in the same way as the separate
                                // handler used by exit.
                                isExit = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            };

        } else {
            // No session user, so the login screen replaces this one and the rest of onCreate's
            // setup is skipped.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back action into the two-press exit.
        exit();
    }


    private void exit() {
        // On the first press it shows the "press again to exit" toast and schedules a reset after
        // 2000 ms. A second press inside that window finishes the screen and ends the process with
        // System.exit(0).
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Ignores the message contents; any message it receives clears the exit flag, ending the
     * 2-second window.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void grantPermission() {
        // Asks for WRITE_EXTERNAL_STORAGE through TedPermission using the application context. The
        // rationale text tells the user that the permission is for storing pictures on the SD
        // card.
        TedPermission permission = new TedPermission(Myapplication.getApp())
                .setRationaleMessage("我们需要读写SD卡的权限，用于存放图片。\n当 Android 系统请求将写外部存储权限授予 " + Myapplication.getApp().appName + " 时，请选择『允许』。")
                .setRationaleConfirmText("确定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    }
                })

                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.check();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reads "isfer" from the private preferences file "is"; it defaults to true, so a fresh
        // install counts as the first run.
        SharedPreferences sp = getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean isfer = sp.getBoolean("isfer", true);
        editor = sp.edit();
        if (isfer) {
            // The flag is committed as false before hasFocus is checked, so only the very first
            // focus change can show the guide, and only if that change gains focus.
            editor.putBoolean("isfer", false);
            editor.commit();
            if (hasFocus) {
                if (i < 1) {
                    // showPOP must run first because it creates mPopWindow; the popup is then
                    // centred over the root layout mPantent.
                    showPOP();
                    mPopWindow.showAtLocation(mPantent, Gravity.CENTER,
                            0, 0);
                }
            }
        }

    }

    /**
     * Reapplies fullscreen and passes a guide image from img to the GuideUtil singleton.
     */
    private void setGuide() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        guideUtil.initGuide(this, img[2]);
    }


    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the carousel and counters
        // refresh after every child screen closes; requestPhoto reads the user fresh from the
        // session.
        requestPhoto();
        getCount();
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with cancelTimer in onStop, so the 10-second refresh only runs while the screen
        // is visible.
        setTimer();
        Log.e("onStart", "onStart");
    }

    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        Log.e("onDestroy", "onDestroy");
        // Finishes every activity tracked by AtyContainer, so destroying the home screen closes
        // the rest of the stack too.
        AtyContainer.finishAllActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimer();
    }


    /**
     * Binds the header, grid and guide views and registers this activity as click listener for the
     * entries onClick handles.
     */
    private void initView() {
        shopPhoviewPager = (ViewPager) findViewById(R.id.shopPhoviewPager);
        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        shoplogo = (RoundedImageView) findViewById(R.id.shoplogo);
        shopId = (TextView) findViewById(R.id.shopId);
        tv_today_task_num = (TextView) findViewById(R.id.tv_today_task_num);
        tv_sign = (MarqueeView) findViewById(R.id.tv_sign);
        setMarqueeData();
        todayVisitor = (TextView) findViewById(R.id.todayVisitor);
        todayVisitor.setOnClickListener(this);
        todayOrder = (TextView) findViewById(R.id.todayOrder);
        todayOrder.setOnClickListener(this);
        gridview = (GridView) findViewById(R.id.gridview);
        relay_image = (RelativeLayout) findViewById(R.id.relay_image);
        relay_image.setOnClickListener(this);
        tv_msg_num = (TextView) findViewById(R.id.tv_msg_num);
        relay_today_task = (RelativeLayout) findViewById(R.id.relay_today_task);
        relay_today_task.setOnClickListener(this);
        mPantent = (LinearLayout) findViewById(R.id.lly_main);
        imaGuide = (ImageView) findViewById(R.id.img_main);

        shoplogo.setOnClickListener(this);
    }

    private void setMarqueeData() {
        // Three fixed daily-task lines that the marquee rotates through; its click listener does
        // nothing.
        List<String> info = new ArrayList<>();
        info.add("今日任务  每日签到!");
        info.add("今日任务  分享好文!");
        info.add("今日任务  分享好图!");
        tv_sign.setMarqueeData(info);
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initData() {
        // Snapshot of the session user taken once in onCreate; the flags and texts used by
        // initImage and setdata come from here.
        isLocalLogo = mUserInfo.isLocalLogo();
        isLocalMerchant = mUserInfo.isLocalMerchant();
        merchantLogo = mUserInfo.getMerchantLogo();
        merchantName = mUserInfo.getMerchantName();
    }

    /**
     * Creates one blank FIT_XY ImageView per carousel entry, taken from mImageUrls when pictures
     * are remote and from the user's merchant list when they are local. It returns an empty list
     * when the chosen source is null or empty.
     */
    private List<ImageView> initImage() {
        List<ImageView> mImageViews = new ArrayList<ImageView>();
        if (!isLocalMerchant) {
            if (mImageUrls != null && mImageUrls.size() > 0) {
                for (int i = 0; i < mImageUrls.size(); i++) {
                    ImageView imageView = creatPageView();
                    mImageViews.add(imageView);
                }
            }
        } else {
            List<?> merchantList = mUserInfo.getMerchantList();
            if (merchantList != null && merchantList.size() > 0) {
                for (int i = 0; i < merchantList.size(); i++) {
                    ImageView imageView = creatPageView();
                    mImageViews.add(imageView);
                }
            }
        }

        return mImageViews;
    }

    private ImageView creatPageView() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Builds image and text maps keyed "ItemImage" and "ItemText" in the default menu order, and
     * overwrites itemImages and itemtext as it does so.
     */
    private
    List<Map<String, Object>> initGriddata() {
        itemImages = new int[]{R.mipmap.contentmenu,
                R.mipmap.fans, R.mipmap.shopmenu,
                R.mipmap.shoppingmallmenu, R.mipmap.cashiermenu,
                R.mipmap.personalmenu};// 图片集合

        itemtext = new String[]{"一键推广", "客户管理", "门店", "网上商城",
                getResources().getString(R.string.walletmanager),
                "个人中心"};// 文字集合
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < itemImages.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", itemImages[i]);
            map.put("ItemText", itemtext[i]);
            data_list.add(map);
        }
        return data_list;
    }

    private
    List<MenuInfo> initMenu() {
        // The R.string.main_layout_design value picks the menu order. Java tries the "teashops"
        // case even though default is written first, so only a value other than "teashops" takes
        // the default branch.
        String str = getResources().getString(R.string.main_layout_design);
        // 按布局风格决定菜单顺序
        switch (str) {
            default:
                itemImages = new int[]{R.mipmap.contentmenu,
                        R.mipmap.fans, R.mipmap.shopmenu,
                        R.mipmap.shoppingmallmenu, R.mipmap.cashiermenu,
                        R.mipmap.personalmenu};
                itemtext = new String[]{"一键推广", "客户管理", "门店", "网上商城",
                        getResources().getString(R.string.walletmanager),
                        "个人中心"};
                LinearLayout ll_taday_bg = (LinearLayout) findViewById(R.id.ll_taday_bg);
                // The default style colours the today panel background and keeps the order
                // promotion, customers, store, mall, wallet, personal.
                ll_taday_bg.setBackgroundColor(Color.parseColor("#e3cfa6"));
                break;
            case "teashops":
                // The teashops style moves mall and wallet to second and third place and tints the
                // vertical divider instead.
                itemImages = new int[]{R.mipmap.contentmenu,
                        R.mipmap.shoppingmallmenu, R.mipmap.cashiermenu,
                        R.mipmap.fans, R.mipmap.shopmenu,
                        R.mipmap.personalmenu};
                itemtext = new String[]{"一键推广",
                        "网上商城", getResources().getString(R.string.walletmanager),
                        "客户管理", "门店", "个人中心"};
                TextView tv_divide_ver = (TextView) findViewById(R.id.tv_divide_ver);
                tv_divide_ver.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                break;
        }
        List<MenuInfo> data_list = new ArrayList<>();
        MenuInfo info;
        // Pairs the two arrays by index into MenuInfo objects; both branches build six entries, so
        // the lengths match.
        for (int i = 0; i < itemImages.length; i++) {
            info = new MenuInfo();
            info.setName(itemtext[i]);
            info.setResounce(itemImages[i]);
            data_list.add(info);
        }

        return data_list;
    }


    private void setdata() {
        // Counters are reset to 0 on every call and are filled in only when getCount's response
        // arrives.
        todayOrder.setText("今日订单：" + String.valueOf(0));
        todayVisitor.setText("今日访客：" + String.valueOf(0));
        // The shop name is replaced only by a non-null, non-empty merchant name, so an empty name
        // keeps the layout text.
        if (merchantName != null && !merchantName.equals("")) {
            shopId.setText(merchantName);
        }

        // Remote mode loads the logo URL as a circle through ImageUtil, and local mode sets the
        // stored bitmap. Either one is skipped when its value is missing.
        if (!isLocalLogo) {
            if (merchantLogo != null && !merchantLogo.equals("")) {
                ImageUtil.setImageCircle(shoplogo, merchantLogo);
            }
        } else {
            if (mUserInfo.getLogo() != null)
                shoplogo.setImageBitmap(mUserInfo.getLogo());
        }
        // Remote carousel: the pager and indicator are set up only when pictures exist. At the
        // first call from onCreate the list is still empty, so this waits for requestPhoto to call
        // setdata again.
        if (!isLocalMerchant) {
            if (mImageUrls != null && mImageUrls.size() > 0) {
                PageViewAdapter mPageViewAdapter = new PageViewAdapter(initImage(), mImageUrls, MainActivity.this);
                pageIndicatorView.setCount(mImageUrls.size());
                shopPhoviewPager.setAdapter(mPageViewAdapter);
                shopPhoviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d("main", "change");
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        } else {
            // Local carousel: the indicator count equals the merchant list size, and the adapter
            // gets the list directly.
            PageViewAdapter mPageViewAdapter = new PageViewAdapter(initImage(), MainActivity.this, mUserInfo.getMerchantList(), isLocalMerchant);
            pageIndicatorView.setCount(mUserInfo.getMerchantList().size());
            shopPhoviewPager.setAdapter(mPageViewAdapter);
        }
        // The grid is rebuilt on every call from initMenu, which also refreshes itemtext, so the
        // labels used for routing match the displayed order.
        MainGridAdapter adapter = new MainGridAdapter(initMenu(), MainActivity.this);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by label text rather than by position, so both layout orders open the
                // same screens. The wallet label comes from R.string.walletmanager, so it reaches
                // the cashier case only when that string equals the cashier label.
                switch (itemtext[position]) {
                    case "一键推广":
                        intent = new Intent(MainActivity.this, ContentMarketingActivity.class);
                        startActivity(intent);
                        break;
                    case "客户管理":
                        intent = new Intent(MainActivity.this, FansActivity.class);
                        startActivity(intent);
                        break;
                    case "网上商城":
                        intent = new Intent(MainActivity.this, MyShoppingMallActivity.class);
                        startActivity(intent);
                        break;
                    case "门店":
                        intent = new Intent(MainActivity.this, StoreActivity.class);
                        startActivity(intent);
                        break;
                    case "收银台":
                        intent = new Intent(MainActivity.this, CashierStandActivity.class);
                        startActivity(intent);
                        break;
                    case "个人中心":
                        intent = new Intent(MainActivity.this, PersonalActivity.class);
                        startActivity(intent);
                        break;

                }
            }

        });
    }

    //显示新手引导弹窗
    public void showPOP() {
        // Builds the first-run guide popup. It is created unfocusable and made focusable below,
        // and it shows the first guide image.
        View popupView = getLayoutInflater().inflate(R.layout.layout_guide, null);
        mPopWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        // The image id matches the one bound in the main layout, so onClick's img_main case
        // handles taps on the popup image.
        imgGuide = (ImageView) popupView.findViewById(R.id.img_main);
        imgGuide.setOnClickListener(this);
        imgGuide.setImageResource(img[0]);
        popupView.findViewById(R.id.rll_guide_start).setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置产生背景的透明度
        lp.alpha = 0.4f;
        // Dims the activity window to alpha 0.4 behind the popup; okBackColor restores it when the
        // popup closes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // 设置PopupWindow背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow动画
        mPopWindow.setAnimationStyle(R.style.MyPopAnimation);
        // 设置PopupWindow可点击
        mPopWindow.setOutsideTouchable(true);
        // 设置PopupWindow可获取焦点
        mPopWindow.setFocusable(true);
        // 关闭弹窗时恢复背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                okBackColor();
            }
        });
    }


    //恢复屏幕颜色
    public void okBackColor() {
        // Sets the window alpha back to 1.0; the dim flag stays set, and only the alpha changes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置产生背景的透明度
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void onClick(View v) {
        // Rechecks storage permission on every click before acting on it.
        PermissionUtils.verifyStoragePermissions(this);
        switch (v.getId()) {
            case R.id.img_main:
                // Records that the guide has been seen, then closes the popup and restores the
                // window alpha. The dismiss listener also restores it, so it is set twice.
                i++;
                mPopWindow.dismiss();
                okBackColor();
                break;
            case R.id.relay_image:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.relay_today_task: {
                // The task, order and visitor entries all open the same screen and differ only in
                // the "choice" extra: 1, 3 or 2.
                Intent intent = new Intent(this, TaskVisitorOrderActivity.class);
                intent.putExtra("choice", TODAY_TASK);
                startActivity(intent);
                break;
            }
            case R.id.shoplogo:
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.todayOrder: {
                Intent intent = new Intent(MainActivity.this, TaskVisitorOrderActivity.class);
                intent.putExtra("choice",TODAY_ORDER);
                startActivity(intent);
                break;
            }
            case R.id.todayVisitor: {
                Intent intent = new Intent(MainActivity.this, TaskVisitorOrderActivity.class);
                intent.putExtra("choice",TODAY_VISITOR);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * @return void 返回类型
     * @Title: setTimer
     * @Description: 设置定时器
     */
    private void setTimer() {
        // Schedules the first run after 10000 ms and then one run every 10000 ms on the Timer's
        // own thread. The task only posts what = 1, so the UI work runs in mHandler on the main
        // thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("main", "run timer");
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }, 10000, 10000);
        // A new Timer is created on each onStart and replaces the previous reference.
        mTimer = timer;
    }

    /**
     * @return void 返回类型
     * @Title: cancelTimer
     * @Description: 关闭定时器
     */
    private void cancelTimer() {
        // Cancelling stops future runs; the reference is kept, and a repeated cancel from both
        // onStop and onDestroy has no further effect.
        if (mTimer != null) {
            mTimer.cancel();
            Log.d("timer", "cancelTimer: 关闭定时器");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and passed to exit; every other key goes to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //过两秒重置退出标记为false
                exit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void getCount() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Identifies the merchant, the user, the session token and the user type; getBalance and
        // requestPhoto send the same four fields.
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType",String.valueOf(mUserInfo.getIsService()));
        VolleyRequest.RequestPost(this, "http://www.merchant-app.example/api/index/getCount", "getCount", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    boolean success = json.optBoolean("success");
                    if (success) {
                        // "data" is read as a string and parsed again, which works whether the
                        // server sends an object or a JSON string.
                        String data = json.optString("data");
                        JSONObject object = new JSONObject(data);
                        int orderAllCount = object.optInt("orderAllCount");
                        int orderSuccessCount = object.optInt("orderSuccessCount");
                        int accCount = object.optInt("accCount");
                        // Unlike the optInt reads above, a missing todayTaskCount throws. The
                        // catch then shows the network-error toast, and the badges and counters
                        // below stay unchanged.
                        int todayTaskCount = object.getInt("todayTaskCount");
                        //显示今日任务数量
                        if (todayTaskCount == 0) {
                            tv_today_task_num.setVisibility(View.GONE);
                        } else {
                            tv_today_task_num.setVisibility(View.VISIBLE);
                            tv_today_task_num.setText(String.valueOf(todayTaskCount));
                        }

                        int teaBeansCount = object.optInt("teaBeansCount");
                        // The tea bean count is written back into the session user so other
                        // screens reading the session see it.
                        mUserInfo.setTeaBeans(teaBeansCount);
                        SessionUtils.getInstance(getApplicationContext()).saveLoginUserInfo(mUserInfo);
                        if (object.has("messageCount")) {
                            int messageCount = object.getInt("messageCount");
                            if (messageCount == 0) {
                                tv_msg_num.setVisibility(View.GONE);
                            } else {
                                tv_msg_num.setVisibility(View.VISIBLE);
                            }
                            // The message badge is capped: 150 shows "99+", and 42 shows "42".
                            if (messageCount >= 100) {
                                tv_msg_num.setText("99+");
                            } else {
                                tv_msg_num.setText(String.valueOf(messageCount));
                            }
                        }

                        todayOrder.setText("今日订单：" + orderAllCount);
                        todayVisitor.setText("今日访客：" + accCount);
                    } else {
                        // With success false, the server's "info" text is shown; if that key is
                        // missing, getString throws and the catch shows the network-error toast.
                        Toast.makeText(MainActivity.this, json.getString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onMyError(VolleyError arg0) {

            }
        });
    }

    private void getBalance() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        VolleyRequest.RequestPost(this, "http://www.merchant-app.example/api/merchant/merchant-balance", "myWallet", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        // optDouble returns NaN when "data" is absent or not numeric, and that
                        // value is stored as the balance.
                        double balance = json.optDouble("data");
                        mUserInfo.setBalance(balance);
                        SessionUtils.getInstance(getApplicationContext()).saveLoginUserInfo(mUserInfo);
                    } else {
                        String info = json.optString("info");
                        Toast.makeText(MainActivity.this, info, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismisses the loading dialog after a success, a server failure or a parse error,
                // and also in onMyError.
                mLoading.dismiss();
            }

            @Override
            public void onMyError(VolleyError arg0) {
                mLoading.dismiss();
            }
        });
    }

    //请求轮播图片列表
    private void requestPhoto() {
        // Reads the user from the session at request time rather than using the field set in
        // onCreate.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            param.put("merchantUserId", String.valueOf(userInfo.getId()));
            param.put("sysToken", userInfo.getSysToken());
            param.put("userType", String.valueOf(userInfo.getIsService()));
            VolleyRequest.RequestPost(this, "http://www.merchant-app.example/api/adviertisementPic/list-adviertisementPic", "shopphoto", param, new VolleyInterface() {

                @Override
                public void onMySuccess(String result) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(result);
                        boolean res = jsonObj.getBoolean("success");
                        if (res) {
                            JSONObject dataObj = jsonObj.getJSONObject("data");
                            JSONArray jArray = dataObj.getJSONArray("list");
                            JSONObject obj;
                            Picture picture1;
                            // The old pictures are cleared before parsing. A missing key in any
                            // item throws and is caught, which leaves the list partly refilled and
                            // skips setdata.
                            mImageUrls.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                obj = jArray.getJSONObject(i);
                                // Each item maps content, url and title, in that order, to a
                                // Picture.
                                picture1 = new Picture(obj.getString("content"), obj.getString("url"), obj.getString("title"));
                                mImageUrls.add(picture1);
                            }
                            // Rebuilds the header, carousel and menu grid from the new picture
                            // list.
                            setdata();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onMyError(VolleyError arg0) {
                    Toast.makeText(MainActivity.this, "网络请求图片失败", Toast.LENGTH_LONG).show();
                }


            });

        } else {
            Log.d("TAG", "获取userInfo失败，无法发起网络请求");
            Toast.makeText(this, "获取userInfo失败，无法发起网络请求", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives strings posted on the "finishMain" RxBus tag; the payload is ignored and this
     * screen finishes.
     */
    @Subscribe(
            tags = {
                    @Tag("finishMain")
            }
    )
    public void onFileter(String str) {
        finish();
    }

}
