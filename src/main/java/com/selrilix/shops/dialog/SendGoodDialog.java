/*
 * Shows a shipping dialog where the seller picks a logistics company from a spinner and, unless
 * the chosen code is "wuxuwuliu", types a tracking number. initData fills mLogisticsList and
 * mLogisticsNameList from a JSON array of hyphen-separated strings stored by SharedPreferencesMgr
 * under "logistics". initView binds that list to the spinner. The selection listener keeps
 * mSelectLogisticsInfo in step with the spinner. The send button checks that selection before
 * handing the company and number to the Callback and dismissing.
 */
package com.selrilix.shops.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.LogisticsInfo;
import com.selrilix.shops.teashops.adapter.LogisticsAdapter;
import com.selrilix.shops.util.SharedPreferencesMgr;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 发货窗口
 */

public class SendGoodDialog extends BaseDialog {

    private TextView tvLogistics;
    private Spinner spLogistics;
    private EditText etLogisticsCode;
    private TextView tvSend;

    private LogisticsAdapter mAdapterLogistics;
    private Callback mCallback;

    /**
     * Held weakly so this field does not itself keep the context alive; initView reads it once to
     * build the adapter.
     */
    private WeakReference<Context> mContextReference;

    private List<String> mLogisticsNameList = new LinkedList<>();
    private List<Integer> mShareStatusList = new LinkedList<>();

    /**
     * Stays null until a selection reaches the else branch of onItemSelected; the send button
     * treats null as no company chosen.
     */
    private LogisticsInfo mSelectLogisticsInfo = null;
    private List<LogisticsInfo> mLogisticsList = new ArrayList<>();
    /**
     * Marks the first onItemSelected call, which the listener consumes without recording a
     * selection.
     */
    private boolean mIsFirstTime = true;

    public SendGoodDialog(@NonNull Context context) {
        super(context, R.style.SendLogisticsDialogStyle);
        mContextReference = new WeakReference<>(context);
    }

    @Override
    protected void initData() {
        setCanceledOnTouchOutside(false);

        // An empty or missing value leaves both lists empty, so the spinner has no entries.
        String logistics = SharedPreferencesMgr.getString("logistics", "");
        if (!TextUtils.isEmpty(logistics)) {
            try {
                JSONArray array = new JSONArray(logistics);
                for (int i = 0; i < array.length(); i++) {
                    String item = array.getString(i);
                    // Each item is split on "-" and its first two parts go to LogisticsInfo, so
                    // "a-b" yields "a" and "b". A JSONException on a later item stops the loop but
                    // keeps the entries already added.
                    String[] arr = item.split("-");
                    LogisticsInfo info = new LogisticsInfo(arr[0], arr[1]);
                    mLogisticsNameList.add(info.getLogisticsName());
                    mLogisticsList.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_send_good);
        tvLogistics = (TextView) findViewById(R.id.tv_logistics);
        spLogistics = (Spinner) findViewById(R.id.sp_logistics);
        etLogisticsCode = (EditText) findViewById(R.id.et_logistics_code);
        tvSend = (TextView) findViewById(R.id.tv_send);

        // onItemSelected uses the spinner position as an index into mLogisticsList, so the adapter
        // is built from that same list.
        mAdapterLogistics = new LogisticsAdapter(mContextReference.get(), mLogisticsList);
        spLogistics.setAdapter(mAdapterLogistics);
    }

    @Override
    protected void initListener() {
        spLogistics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call after the adapter is set is skipped, so opening the dialog does
                // not count as a choice and mSelectLogisticsInfo stays null.
                if (mIsFirstTime) {
                    mIsFirstTime = false;
                    // 修复当下拉列表的第一个选项被选中时onItemSelection方法不被执行的Bug
                    try {
                        Field mOldSelectedPosition = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                        mOldSelectedPosition.setAccessible(true);
                        // Resetting the AdapterView's remembered position to -1 makes a later pick
                        // of the same item differ from it, so the listener runs again. If the
                        // field cannot be reached, the exception is only printed.
                        mOldSelectedPosition.setInt(spLogistics, -1);
                        mOldSelectedPosition.setAccessible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mSelectLogisticsInfo = mLogisticsList.get(i);
                    // The "wuxuwuliu" code needs no tracking number, so the input is hidden;
                    // INVISIBLE keeps its space in the layout.
                    if (TextUtils.equals("wuxuwuliu", mSelectLogisticsInfo.getLogisticsCode())) {
                        etLogisticsCode.setVisibility(View.INVISIBLE);
                    } else {
                        etLogisticsCode.setVisibility(View.VISIBLE);
                    }
                    // The text view mirrors the chosen name, and tapping it opens the spinner.
                    tvLogistics.setText(mSelectLogisticsInfo.getLogisticsName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spLogistics.performClick();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String logisticsCode = etLogisticsCode.getText().toString().trim();
                // No selection and the "wuliugongsi" code both count as no company chosen.
                if (mSelectLogisticsInfo == null || TextUtils.equals("wuliugongsi", mSelectLogisticsInfo.getLogisticsCode())) {
                    Toast.makeText(getContext(), "请选择物流公司！", Toast.LENGTH_SHORT).show();
                } else if ("wuxuwuliu".equals(mSelectLogisticsInfo.getLogisticsCode())
                            || !TextUtils.isEmpty(logisticsCode)) {
                    // For the "wuxuwuliu" code the typed text is ignored and "0" is sent. Any
                    // other code sends the trimmed number, which must be non-empty; for example, "
                    // SF123 " becomes "SF123".
                    mCallback.onSendGood(mSelectLogisticsInfo, TextUtils.equals("wuxuwuliu", mSelectLogisticsInfo.getLogisticsCode()) ? String.valueOf(0) : logisticsCode);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "请输入快递单号！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The send path calls mCallback directly, so a callback is expected to be set before the user
     * taps send.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onSendGood(LogisticsInfo logisticsInfo, String logisticsCode);
    }
}
