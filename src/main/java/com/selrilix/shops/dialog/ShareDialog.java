/*
 * Shows a bottom sheet with a grid of three share targets and a cancel button. initData builds one
 * map per target with "icon" and "text" keys. initView binds those maps to the grid through a
 * SimpleAdapter and stretches the window across the bottom of the screen. initListener routes taps
 * to onClick and onItemClick. A grid tap calls the matching OnShareCallback method, when one is
 * set, and then dismisses.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selrilix.shops.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gvShareList;
    private TextView tvCancel;

    private SimpleAdapter mAdpShareList;
    private List<Map<String, Object>> mShareList;
    private OnShareCallback onShareCallback;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The icon and label arrays are paired by index, and that index is the grid position
        // onItemClick maps to a callback: 0 to onWechatFriends, 1 to onWechatMoments, 2 to
        // onWechatFavorite.
        int[] iconIds = new int[]{R.drawable.ssdk_oks_classic_wechat, R.drawable.ssdk_oks_classic_wechatmoments, R.drawable.ssdk_oks_classic_wechatfavorite};
        String[] texts = new String[]{"微信好友", "微信朋友圈", "微信收藏"};

        mShareList = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", iconIds[i]);
            map.put("text", texts[i]);
            mShareList.add(map);
        }
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        gvShareList = (GridView) findViewById(R.id.gv_share_list);

        // The from keys "icon" and "text" must match the map keys built in initData; they fill the
        // views with ids icon and text in each item.
        mAdpShareList = new SimpleAdapter(getContext(), mShareList, R.layout.item_share_list, new String[]{"icon", "text"}, new int[]{R.id.icon, R.id.text});
        gvShareList.setAdapter(mAdpShareList);

        Window dialogWindow = getWindow();
        // Without a window the grid still works, but the dialog keeps the style's default
        // placement and size.
        if (dialogWindow == null) return;
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height, together with bottom gravity, make the dialog sit as a
        // strip along the screen's bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);

        gvShareList.setOnItemClickListener(this);
    }

    /**
     * Returns this so the setter can be chained after the constructor; with no callback set, taps
     * still dismiss the dialog.
     */
    public ShareDialog setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions outside 0 to 2 do nothing and leave the dialog open.
        if (i == 0) {
            if (onShareCallback != null) {
                onShareCallback.onWechatFriends();
            }
            dismiss();
        } else if (i == 1) {
            if (onShareCallback != null) {
                onShareCallback.onWechatMoments();
            }
            dismiss();
        } else if (i == 2) {
            if (onShareCallback != null) {
                onShareCallback.onWechatFavorite();
            }
            dismiss();
        }
    }

    public interface OnShareCallback {
        void onWechatFriends();
        void onWechatMoments();
        void onWechatFavorite();
    }
}
