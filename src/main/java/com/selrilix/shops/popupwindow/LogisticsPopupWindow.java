/*
 * Shows a bottom popup where the user picks a logistics company from a spinner and types a
 * tracking number, then passes the choice to an OnLogisticsListener. The constructor inflates and
 * shows the window first, then updateData fills the spinner's list from a JSON array cached in
 * SharedPreferences and starts a GET request whose answer rewrites that cache. Tapping the check
 * button runs isValid, which stores the chosen name, code and number in fields that onClick then
 * hands to the listener before dismissing.
 */
package com.selrilix.shops.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.LogisticsInfo;
import com.selrilix.shops.util.SharedPreferencesMgr;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context given to the constructor must be an Activity, because setupView casts it to reach
 * the window's decor view.
 */
public class LogisticsPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;

    private Spinner logistics_company_spinner;
    private EditText logistics_no_edit;
    private Button btn_check;
    private Button btn_cancel;

    /**
     * Set through setmOnLogisticsListener; it is called only from a successful check tap, with
     * name, number and code in that order.
     */
    private OnLogisticsListener mOnLogisticsListener;

    public void setmOnLogisticsListener(OnLogisticsListener mOnLogisticsListener) {
        this.mOnLogisticsListener = mOnLogisticsListener;
    }

    /**
     * Shared by reference with the adapter, so adding to it and calling notifyDataSetChanged is
     * how the network callback updates the spinner.
     */
    private List<LogisticsInfo> list = new ArrayList<>();
    private LogisticsAdapter adapter;

    public LogisticsPopupWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setAnimationStyle(R.style.AnimationFade1);
        setupView();
        // Must run after setupView, since it reads mView and the spinner that setupView looks up.
        updateData();
    }

    private void setupView() {
        try {
            mView = LayoutInflater.from(mContext).inflate(R.layout.refunds_edit_logistics_item, null);
            setContentView(mView);
            initView();
            setListener();
            // The popup is shown here, before updateData has filled the spinner, so the list may
            // appear empty until the cache or the network answer fills it.
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        logistics_company_spinner = (Spinner) mView.findViewById(R.id.logistics_company_spinner);
        logistics_no_edit = (EditText) mView.findViewById(R.id.logistics_no_edit);
        btn_check = (Button) mView.findViewById(R.id.btn_check);
        btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);
    }

    private void setListener() {
        btn_check.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_check:
                if (!isValid()) {
                    return;
                }
                // The three values passed here were set as a side effect of the isValid call just
                // above.
                mOnLogisticsListener.Onlistener(logisticsName, logisticsNo, LogisticsCode);
                this.dismiss();
                break;
        }
    }

    private String logisticsName;
    private String LogisticsCode;
    private String logisticsNo;

    /**
     * Returns false with a toast at the first failed check, in this order: no selection, empty
     * name or code, then empty number; the trimmed number is only required when the name is not
     * exactly "无需物流", so that entry may be confirmed with a blank number.
     */
    private boolean isValid() {
        LogisticsInfo selectedItem = (LogisticsInfo) logistics_company_spinner.getSelectedItem();
        if (selectedItem == null) {
            Toast.makeText(mContext, "请选择物流公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        logisticsName = selectedItem.getLogisticsName();
        LogisticsCode = selectedItem.getLogisticsCode();
        logisticsNo = logistics_no_edit.getText().toString().trim();

        if (logisticsName == null || logisticsName.equals("") || LogisticsCode == null || LogisticsCode.equals("")) {
            Toast.makeText(mContext, "请选择物流公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!logisticsName.equals("无需物流")) {
            if (logisticsNo == null || logisticsNo.equals("")) {
                Toast.makeText(mContext, "请输入物流单号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Each cached or downloaded entry is one string split on "-"; for "A-B" the info is built from
     * "A" and "B", and any text after a second hyphen is dropped.
     */
    private void updateData() {
        String logistics = SharedPreferencesMgr.getString("logistics", "");
        if (!TextUtils.isEmpty(logistics)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(logistics);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String temp = jsonArray.getString(i);
                    String[] split = temp.split("-");
                    LogisticsInfo info = new LogisticsInfo(split[0], split[1]);
                    list.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The adapter is created even when the cache is empty, so the network callback has
        // something to notify.
        adapter = new LogisticsAdapter(mView.getContext(), list);
        logistics_company_spinner.setAdapter(adapter);

        VolleyRequest.RequestGet(mView.getContext(), "http://www.shopserver.example/api/util/list-logistics", "URL_LOGISTICS_LIST",
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean success = object.optBoolean("success");
                            if (success) {
                                new GsonBuilder().serializeNulls().create();
                                // This local list shadows the field, which is why the loop below
                                // adds through LogisticsPopupWindow.this.list.
                                JSONArray list = object.getJSONObject("data").getJSONArray("list");
                                // The cache is rewritten on every successful answer, but the
                                // spinner is only filled from it here when the cache was empty at
                                // open time; otherwise the fresh list is seen the next time the
                                // popup is created.
                                SharedPreferencesMgr.setString("logistics", list.toString());
                                // Only fill the list here when nothing was cached before
                                if (TextUtils.isEmpty(logistics)) {
                                    for (int i = 0; i < list.length(); i++) {
                                        String logistics = list.getString(i);
                                        String[] split = logistics.split("-");
                                        LogisticsInfo info = new LogisticsInfo(split[0], split[1]);
                                        LogisticsPopupWindow.this.list.add(info);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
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
     * Reads straight from the outer list it was given, so changes to that list show after
     * notifyDataSetChanged.
     */
    class LogisticsAdapter extends BaseAdapter {

        private Context mContext;
        private List<LogisticsInfo> mList;

        public LogisticsAdapter(Context context, List<LogisticsInfo> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the id, as the list has no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; BaseAdapter's
            // default drop-down view also comes from this method, so the open spinner shows the
            // same name rows.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, null);
            if (null != convertView) {
                TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
                text1.setText(mList.get(position).getLogisticsName());
            }
            return convertView;
        }
    }

    public interface OnLogisticsListener {
        void Onlistener(String logisticsName, String logisticsNo, String code);
    }

}
