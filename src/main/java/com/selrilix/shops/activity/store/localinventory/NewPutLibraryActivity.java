/*
 * Screen for creating a stock-in or stock-out record for the products passed in the launching
 * Intent. onCreate stamps the current time in two formats, then getData reads the mode and product
 * list and picks the type options, and initUI builds a header form and a numbered product list
 * whose count fields fill saveGoods and strCheck. The bottom bar and the title action both save:
 * they run isValid, then post the form fields and the id/count string, and close the screen when
 * the JSON reply reports success. Mode 2 is outbound; every other mode gets the inbound look and
 * state 1.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPutLibraryActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mListView;
    private TextView mLibraryType;
    private EditText mContent;
    private EditText mPerson;
    private TextView mLibraryTypeHint;
    private UserInfo userInfo = null;
    /**
     * Products from the Intent; the same list object is handed to MyAdapter, so the rows read it
     * directly.
     */
    private ArrayList<ProductsInfo> checkInfo = null;
    private MyAdapter myAdapter;
    private ProductsInfo mproductsInfo;
    private HashMap<Integer, String> hashMap = new HashMap<>();
    private PowerfulAdapter<ProductsInfo> adapter;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Options for the type picker; stays null for any mode other than 1, 2 or 3.
     */
    private String[] typeList;
    /**
     * Read from the "type" extra, 0 when absent; only the value 2 switches the screen to outbound.
     */
    private int mType;
    /**
     * Product id to the raw text typed in that product's count field; an entry stays, possibly as
     * an empty string, once a field has been edited.
     */
    private Map<Integer, String> saveGoods = new HashMap<Integer, String>();
    private String mNowData = "";
    private String mNowDataStr = "";
    /**
     * Comma-joined id/count pairs rebuilt from saveGoods after each edit; it stays empty until the
     * first edit, so productIds is then sent empty.
     */
    private StringBuffer strCheck= new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_put_library);
        // Fourteen digits from year down to second; used as the order number and sent as "number".
        mNowDataStr = DateUtils.getNowTime("yyyyMMddHHmmss");
        // Readable form of the current time, shown in the header and sent as "time".
        mNowData = DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss");
        getData();
    }

    private void getData() {
        // checkInfo is null on the first call from onCreate, so this clear only acts if getData
        // runs again.
        if (checkInfo != null) {
            checkInfo.clear();
        }
        mType = getIntent().getIntExtra("type", 0);
        checkInfo = (ArrayList<ProductsInfo>) getIntent().getSerializableExtra("productInfo");
        // Mode 3 offers both inbound and outbound types, but the layout and the sent state still
        // follow the inbound path because only mode 2 is tested elsewhere.
        switch (mType) {
            case 1:
                typeList = new String[]{"采购入库", "销售退货", "其它入库", "盘盈"};
                break;
            case 2:
                typeList = new String[]{"销售出库", "采购退回", "其他出库", "盘亏", "损耗"};
                break;
            case 3:
                typeList = new String[]{"采购入库", "销售退货", "其他入库", "盘盈", "全部出库", "销售出库",
                        "采购退回", "其他出库", "盘亏", "损耗"};
                break;
            default:
                break;
        }
        initUI(mType);
    }

    private void initUI(int type) {
        TextView head = (TextView) findViewById(R.id.headtitle);
        TextView addTip = (TextView) findViewById(R.id.tv_add_recommend);
        addTip.setText("保存");
        addTip.setOnClickListener(this);
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        findViewById(R.id.rll_local_invebtory_put).setOnClickListener(this);
        // Same view that gets the click listener above; its first child is the TextView that holds
        // the bottom label.
        RelativeLayout rll_bottomLin = (RelativeLayout) findViewById(R.id.rll_local_invebtory_put);
        mListView = (ListView) findViewById(R.id.lv_new_put_library);
        View view;
        // Only mode 2 gets the blue header, list background and bar color; any other mode uses the
        // default inbound layout.
        if (type == 2) {
            head.setText("新增出库");
            view = getLayoutInflater().inflate(R.layout.item_head_new_putlibrary_blue, null);
            mListView.setBackgroundResource(R.drawable.btn_bg_circular_bule);
            rll_bottomLin.setBackgroundColor(getResources().getColor(R.color.bg_718FFF));
            ((TextView) rll_bottomLin.getChildAt(0)).setText("添加出库");
        } else {
            view = getLayoutInflater().inflate(R.layout.item_head_new_putlibrary, null);
            head.setText("新增入库");
            ((TextView) rll_bottomLin.getChildAt(0)).setText("添加入库");
        }
        setHeadViewData(view, type);
        // The header is added before refreshAdapter sets the adapter, since older Android versions
        // reject addHeaderView after setAdapter.
        mListView.addHeaderView(view);
        setListView();
        refreshAdapter();
    }

    private void setHeadViewData(View view, int type) {
        TextView mlibraryNum = (TextView) view.findViewById(R.id.tv_head_new_library_ordernum);
        TextView mlibraryTime = (TextView) view.findViewById(R.id.tv_head_new_library_time);
        mLibraryTypeHint = (TextView) view.findViewById(R.id.textView174);
        mLibraryType = (TextView) view.findViewById(R.id.edt_head_new_library_type);
        mLibraryType.setOnClickListener(this);
        mContent = (EditText) view.findViewById(R.id.edt_head_new_library_content);
        mPerson = (EditText) view.findViewById(R.id.edt_head_new_library_person);
        // The IN prefix is the default and is overwritten just below for mode 2.
        mlibraryNum.setText("IN - " + mNowDataStr);
        if (type == 2) {
            mLibraryTypeHint.setText("出库类型");
            mlibraryNum.setText("OUT - " + mNowDataStr);
        } else {
            mLibraryTypeHint.setText("入库类型");
        }
        mlibraryTime.setText(mNowData);
    }

    public void setListView() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // hide the soft keyboard once the user starts dragging the list
                switch (scrollState) {
                    // Only a finger drag hides the keyboard; flings and the idle state leave it as
                    // is.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        View focus = getCurrentFocus();
                        // With no focused view there is no window token to hide the keyboard from.
                        if (focus == null) break;
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void refreshAdapter() {

        if (mListView != null) {
            // The first call creates the adapter over checkInfo; later calls only notify it, so
            // changes must be made to that same list object.
            if (myAdapter == null) {
                myAdapter = new MyAdapter(this, checkInfo);
                mListView.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks run in order (remark, agent, type); the first empty field shows a toast and stops, so
     * only one message appears per attempt.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(mContent.getText().toString())) {
            Toast.makeText(this, "请填写备注", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mPerson.getText().toString())) {
            Toast.makeText(this, "请填写经办人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mLibraryType.getText().toString())) {
            Toast.makeText(this, "请选类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        // For outbound, each non-empty entered count is parsed as an int and compared with stock,
        // e.g. merchantQuantity 5 and entered "8" fails with a toast naming the product.
        if (mType == 2) {
            if (saveGoods.size() > 0) {
                for (Integer key : saveGoods.keySet()) {
                    for (ProductsInfo productsInfo : checkInfo) {
                        if (productsInfo.getId() == key && !TextUtils.isEmpty(saveGoods.get(key))) {
                            if (productsInfo.getMerchantQuantity() < Integer.parseInt(saveGoods.get(key))) {
                                Toast.makeText(this, productsInfo.getName() + ",数量只有:" + productsInfo.getMerchantQuantity() + "，不够出库" + saveGoods.get(key), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private void addLibraryJson() {
        // Validation runs before the session is read, so an invalid form sends nothing.
        if (!isValid()) return;
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // With no logged-in user nothing is sent and no message is shown.
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            // For example saveGoods {3:"2", 7:"5"} gives "3/2,7/5"; pair order follows the
            // HashMap's iteration.
            map.put("productIds", String.valueOf(strCheck));
            // State 0 marks outbound; every other mode sends 1.
            if (mType == 2) {
                map.put("state", String.valueOf(0));
            } else {
                map.put("state", String.valueOf(1));
            }

            // Same timestamp as the displayed order number, without the IN/OUT prefix.
            map.put("number", mNowDataStr);
            map.put("time", mNowData);
            map.put("remark", mContent.getText().toString());
            map.put("agent", mPerson.getText().toString());
            // The chosen label text is sent, not its index in typeList.
            map.put("type", mLibraryType.getText().toString());

            VolleyRequest.RequestPost(this, "http://www.store-backend.example/api/product/goLibraryOrOutbound", "addlibrary", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    Log.d("tag", "onResponse: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when the key is missing, so such a reply is
                        // treated as a failure and shows optString("info"), which is empty if that
                        // key is absent too.
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Toast.makeText(NewPutLibraryActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            // Closing only on success keeps the form and typed counts for another
                            // try after a failed reply.
                            finish();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(NewPutLibraryActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(NewPutLibraryActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.edt_head_new_library_type:
                // The menu reports the tapped position, which indexes straight into typeList to
                // fill the type field.
                Bulletinmenu bulletinmenu = new Bulletinmenu(this, typeList, new Bulletinmenu.ResultListener() {
                    @Override
                    public void onResult(int result) {
                        mLibraryType.setText(typeList[result]);
                    }
                });
                bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bulletinmenu.show();
                break;
            // Both the bottom bar and the title action run the same save path.
            case R.id.rll_local_invebtory_put:
                addLibraryJson();
                break;

            case R.id.tv_add_recommend:
                addLibraryJson();
                break;
            default:
                break;
        }
    }

    /**
     * One row per product in checkInfo; row views are reused through a MyHolder kept in each
     * view's tag.
     */
    public class MyAdapter extends BaseAdapter {
        private int index = -1;
        private ArrayList<ProductsInfo> productsInfo;
        private Context context;

        public MyAdapter(Context context, ArrayList<ProductsInfo> productsInfo) {
            this.context = context;
            this.productsInfo = productsInfo;
        }

        @Override
        public int getCount() {
            return productsInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public class MyHolder {
            /**
             * goodsNum shows the row number, goodsNam the product name, goodsNumber the purchase
             * number, and goodsCount takes the count the user enters.
             */
            TextView goodsNum, goodsNam, goodsNumber, goodsNumHint;
            EditText goodsCount;

            public MyHolder(View view) {
                goodsNumHint = (TextView) view.findViewById(R.id.textView176);
                goodsNum = (TextView) view.findViewById(R.id.tv_new_putlibrary_num);
                goodsNam = (TextView) view.findViewById(R.id.tv_new_putlibrary_goodsnum);
                goodsNumber = (TextView) view.findViewById(R.id.tv_new_putlibrary_gooosnums);
                goodsCount = (EditText) view.findViewById(R.id.edt_new_putlibrary_goooscount);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyHolder viewHolder;
            if (convertView == null) {
                // Rows are inflated without a parent, and the holder is stored in the tag so a
                // reused row skips the findViewById lookups.
                convertView = View.inflate(NewPutLibraryActivity.this, R.layout.item_new_putlibrary, null);
                viewHolder = new MyHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyHolder) convertView.getTag();
            }
            // Adapter positions start at 0 regardless of the header, so numbering is 1-based and
            // padded to two digits: position 0 shows "01", position 11 shows "12".
            int item = position + 1;
            Log.e("-----", item + "");
            if (item < 10) {
                viewHolder.goodsNum.setText("0" + item);
            } else {
                viewHolder.goodsNum.setText("" + item);
            }


            ProductsInfo productsInfo = this.productsInfo.get(position);
            // Outbound rows color the number blue to match the header.
            if (mType == 2) {
                viewHolder.goodsNum.setTextColor(getResources().getColor(R.color.bg_718FFF));
            }
            viewHolder.goodsNam.setText(productsInfo.getName());
            viewHolder.goodsNumber.setText("" + productsInfo.getPurchaseNumber());
            // The watcher reads the product from this tag when the text changes rather than
            // capturing it, so an edit is stored under the product bound to the row at that
            // moment.
            viewHolder.goodsCount.setTag(productsInfo);
            viewHolder.goodsCount.clearFocus();
            final MyHolder finalViewHolder = viewHolder;
            viewHolder.goodsCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.e("--------zhiqian", s + "");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("--------", s + "");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text goes into saveGoods, which drives validation and the request, and
                    // into the product's input, which restores the field when the row is drawn
                    // again.
                    ProductsInfo tag = (ProductsInfo) finalViewHolder.goodsCount.getTag();
                    saveGoods.put(tag.getId(), s + "");
                    tag.setInput(s + "");
                    // rebuild the "id/count,id/count" list sent as productIds
                    if (saveGoods.size() > 0) {
                        // The buffer is cleared and rebuilt from the whole map, so each edit
                        // rewrites every pair; j only marks the first pair so no leading comma is
                        // written.
                        strCheck.setLength(0);
                        int j = 1;
                        for (Integer key : saveGoods.keySet()) {
                            System.out.println("key= " + key + " and value= " + saveGoods.get(key));
                            System.out.println("key= " + key + " and value= " + saveGoods.get(key));
                            String value = saveGoods.get(key);
                            if (j == 1) {
                                ++j;
                                strCheck.append(key + "/" + value);
                            } else {
                                strCheck.append("," + key + "/" + value);
                            }
                        }
                    }
                    Log.e("----", strCheck + "");
                }
            });


            // Edited products get their stored text back; others only get a hint, and on outbound
            // rows the hint shows current stock, e.g. quantity 5 shows "(<5)".
            ProductsInfo productsInfo1 = this.productsInfo.get(position);
            if (saveGoods.containsKey(productsInfo1.getId())) {
                // setText also fires the watcher, which stores the same value again and rebuilds
                // strCheck unchanged.
                viewHolder.goodsCount.setText(productsInfo1.getInput());
            } else {
                if (mType == 2) {
                    viewHolder.goodsNumHint.setText("出库数量");
                    viewHolder.goodsCount.setHint("请填写出库数量（<" + productsInfo1.getMerchantQuantity() + "）");
                } else {
                    viewHolder.goodsNumHint.setText("入库数量");
                    viewHolder.goodsCount.setHint("请填写入库数量");
                }
            }
            return convertView;
        }
    }
}
