/*
 * Shows a cashier product picker, with first-level categories in a left list and the chosen
 * category's products in a right list, where each product has a quantity selector. onCreateView
 * starts the category request, binds the views and requests products for the synthetic "全部" entry.
 * The responses fill mTypeAList and mDataList, which the two inner adapters read directly.
 * Quantity changes write into four maps keyed by product id, and countPriceTotal recomputes the
 * footer from them. Tapping the pay area turns those maps into a PayMeOrderForm, serialises it
 * with Gson and opens StatementActivity with the total price.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.GoodsTypeAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.GoodsType;
import com.selrilix.shops.entity.GoodsTypeSecond;
import com.selrilix.shops.entity.GoosTypeFirst;
import com.selrilix.shops.entity.PayMeOrderForm;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.CusLoadingDialog;
import com.selrilix.shops.views.NumberSelectViewSmall;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银机商品界面fragment
 */
public class CashierGoodsFragment extends Fragment implements View.OnClickListener {
    /**
     * The left list renders mTypeAList and the right list renders mDataList. Both are bound in
     * initView, so they are null until onCreateView has run.
     */
    private ListView list_fistType, list_second;
    /**
     * Created lazily by refershlLeftAdapet when the first category response arrives, and null
     * before that.
     */
    private MyLeftAdapter mLeftAdapter;
    private MyRightAdapter mRightAdapter;
    private View view;


    private FragmentActivity mContext;
    private CusLoadingDialog mLoading; // 加载进度条
    private PowerfulAdapter.PowerfulListener mPowerfulListener;


    /**
     * After a successful loadData, index 0 is the synthetic "全部" entry, so left-list positions map
     * straight onto this list's indices.
     */
    private List<GoosTypeFirst> mTypeAList = new ArrayList<>();
    /**
     * Second- and third-level types, which fufilData matches by parentId to build a category tree.
     */
    private List<GoodsTypeSecond> mTypeBList = new ArrayList<>();
    private List<GoodsType> mTypeCList = new ArrayList<>();
    /**
     * Products shown on the right. A category tap clears this list, and each product response
     * appends to it while skipping entries already contained.
     */
    private List<ProductsInfo> mDataList = new ArrayList<>();

    private String goodsId;
    private int chekPosition;

    private UserInfo userInfo;        //用户信息
    /**
     * Passed as startIndex on every product request made from this class.
     */
    private int pageIndex = 1;      //当前页,默认查询第一页
    private int pageSize = 20;      //每页最多记录数

    private TextView tvCountGoods;           //商品数量
    private TextView tv_CountGoodsPrice;     //共计的总金额
    /**
     * These three values are sent unchanged as sortType, sortNumber and listType on each product
     * request.
     */
    private int sortType = 0;
    private int sortNumber = 0;
    private int listType = 0;

    private PayMeOrderForm form;

    /**
     * All four maps share one key set, because calTotal puts or removes an id in all of them
     * together. Any id in countGoods therefore has a price, name and url, which splicingStr,
     * fillBean and countPriceTotal rely on when they unbox savePrice.get.
     */
    private Map<Integer, Integer> countGoods = new HashMap<>();//商品id 和 商品数量的集合
    private Map<Integer, String> goodsNames = new HashMap<>();//商品id 和 商品名称的集合
    private Map<Integer, String> goodsImageUrls = new HashMap<>();//商品id 和 商品图片url的集合
    private Map<Integer, Double> savePrice = new HashMap<>();//商品id 和 商品优惠价格的集合
    /**
     * These comma-joined strings are rebuilt by splicingStr in countGoods key order, so the same
     * index in each string refers to the same product.
     */
    private StringBuffer strPrice = new StringBuffer();
    private StringBuffer strCont = new StringBuffer();
    private StringBuffer strID = new StringBuffer();
    private StringBuffer namesStr = new StringBuffer();
    private StringBuffer urlStr = new StringBuffer();

    /**
     * Kept as text and parsed in onClick, where "0" blocks checkout. It remains "0" until
     * countPriceTotal first runs.
     */
    private String totalCounts = "0";
    private double goodsPrice = 0;
    /**
     * The last sum computed by countPriceTotal, sent as the "price" extra.
     */
    double totalPrice = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.selrilix.shops.R.layout.fragment_cashier_goods, container, false);
        mContext = getActivity();
        mLoading = new CusLoadingDialog(mContext);
        // The category request goes out before initView binds list_fistType. Volley delivers the
        // response later on the main thread, and refershlLeftAdapet also checks for a null list.
        loadData();
        initView();
        return view;
    }

    private void initView() {
        list_fistType = (ListView) view.findViewById(R.id.list_fistType);
        list_second = (ListView) view.findViewById(R.id.list_second);
        view.findViewById(R.id.rll_cashiergoods_fra_pay).setOnClickListener(this);
        tvCountGoods = (TextView) view.findViewById(R.id.tv_cashier_goods_fra_countgoods);
        tv_CountGoodsPrice = (TextView) view.findViewById(R.id.tv_cashier_goods_fra_countgoodsprice);
        list_fistType.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The listener is attached before any adapter exists, which is fine because clicks can
        // only reach rows once the adapter has been set.
        LeftClickItem();
        // 1000086 表示"全部"分类
        loadRightData(pageIndex, 1000086);

    }


    /**
     * 左边条目点击事件
     */
    private void LeftClickItem() {
        list_fistType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Moves the highlight to the tapped row, and the notify call redraws the rows so
                // both the old and the new row repaint.
                mLeftAdapter.setSelectedItem(position);
                mLeftAdapter.notifyDataSetChanged();

                // Clearing first makes the new category's response replace the old products
                // instead of being appended to them.
                mDataList.clear();
                loadRightData(pageIndex, mTypeAList.get(position).getId());

            }
        });
    }


    /**
     * 更新左边的Adapter
     */
    public void refershlLeftAdapet() {
        // Also called from the network callback. It does nothing if the view is not bound yet, and
        // after the first call it only notifies, because the adapter reads mTypeAList directly.
        if (null != list_fistType) {
            if (null == mLeftAdapter) {
                mLeftAdapter = new MyLeftAdapter(getActivity());
                list_fistType.setAdapter(mLeftAdapter);
            } else {
                mLeftAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 更新右边边的Adapter
     */
    public void RefreshrightAdapter() {
        // Same lazy pattern as the left side. The adapter reads mDataList live, so notifying is
        // enough once the list has changed.
        if (null != list_second) {
            if (null == mRightAdapter) {
                mRightAdapter = new MyRightAdapter(getActivity());
                list_second.setAdapter(mRightAdapter);
            } else {
                mRightAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 拼接商品的家口参数
     */
    private void splicingStr() {
        // All five buffers are reset first so that repeated calls do not accumulate earlier
        // output.
        strID.setLength(0);
        strCont.setLength(0);
        strPrice.setLength(0);
        namesStr.setLength(0);
        urlStr.setLength(0);
        if (countGoods.size() > 0) {
            int i = 1;
            int tempCount;
            double tempPrice;
            String tempNames;
            String tempUrl;
            for (Integer tempId : countGoods.keySet()) {
                tempCount = countGoods.get(tempId);
                tempPrice = savePrice.get(tempId);
                tempNames = goodsNames.get(tempId);
                tempUrl = goodsImageUrls.get(tempId);

                // The counter i only marks the first entry so that no leading comma is written.
                // For example, counts {5→2, 9→1} give strID "5,9" and strCont "2,1", in HashMap
                // iteration order.
                if (i == 1) {
                    i++;
                    strID.append(tempId);
                    strCont.append(tempCount);
                    strPrice.append(tempPrice);
                    namesStr.append(tempNames);
                    urlStr.append(tempUrl);
                } else {
                    strID.append("," + tempId);
                    strCont.append("," + tempCount);
                    strPrice.append("," + tempPrice);
                    namesStr.append("," + tempNames);
                    urlStr.append("," + tempUrl);
                }
            }
        }
    }

    /**
     * 组装form实体，传到下一个页面
     */
    private void fillBean(PayMeOrderForm form) {
        // One bean is created per id in countGoods, so only products with a nonzero count reach
        // the form.
        List<PayMeOrderForm.GoodsUnitBean> list = new ArrayList<>();
        PayMeOrderForm.GoodsUnitBean bean;
        for (Integer tempId : countGoods.keySet()) {
            bean = new PayMeOrderForm.GoodsUnitBean();
            bean.setId(tempId);
            bean.setUnitPrice(savePrice.get(tempId));
            bean.setCount(countGoods.get(tempId));
            bean.setName(goodsNames.get(tempId));
            bean.setUrl(goodsImageUrls.get(tempId));
            list.add(bean);
        }
        form.setGoodsUnitList(list);
    }

    /**
     * 统计所有勾选商品的总价格
     */
    private void countPriceTotal() {
        // The sum is built with BigDecimal so per-line products add without binary rounding. For
        // example, 19.9×2 plus 0.1×3 gives exactly 40.1, and it becomes a double only at the end.
        BigDecimal price = BigDecimal.ZERO;
        int count = countGoods.size();
        int tempCount = 0;
        if (count > 0) {
            int tempGoodCount;
            double tempPrice;
            for (Integer tempId : countGoods.keySet()) {
                tempGoodCount = countGoods.get(tempId);
                tempPrice = savePrice.get(tempId);
                tempCount = tempCount + tempGoodCount;
                price = price.add(BigDecimal.valueOf(tempPrice).multiply(BigDecimal.valueOf(tempGoodCount)));
            }
        }
        totalPrice = price.doubleValue();
        totalCounts = String.valueOf(tempCount);
        // When the map is empty, the footer shows "共计: 0 件商品" and "￥0.0", and totalCounts becomes
        // "0".
        tvCountGoods.setText("共计: " + tempCount + " 件商品");
        tv_CountGoodsPrice.setText("￥" + totalPrice);

    }

    /**
     * 加载商品一级分类
     */
    private void loadData() {
        UserInfo info = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        String tag = "goodsType";
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(info.getMerchantId()));
        map.put("loginUserType", String.valueOf(info.getLoginUserType()));

        // A POST with merchant id and user type. The success path reads data.firstType from the
        // JSON body.
        VolleyRequest.RequestPost(getActivity().getApplicationContext(), "https://www.merchant-shop.example/api/product/getMerchantProductType", tag, map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Gson first parses the array into generic maps. Each map is then
                        // re-serialised and parsed as GoosTypeFirst, a two-step conversion per
                        // element.
                        List<Map> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("firstType").toString(), List.class);
                        // An empty firstType array leaves mTypeAList and the adapter untouched, so
                        // no "全部" entry is added either.
                        if (!list.isEmpty()) {
                            mTypeAList.clear();
                            // The synthetic entry is inserted first with id 1000086, and
                            // loadRightData treats that id as "send no category filter".
                            GoosTypeFirst firstsAll = new GoosTypeFirst();
                            firstsAll.setId(1000086);
                            firstsAll.setLevel(1);
                            firstsAll.setIsLeaf(0);
                            firstsAll.setParentId(0);
                            firstsAll.setName("全部");
                            firstsAll.setRemark("全部");

                            mTypeAList.add(firstsAll);
                            for (Map map2 : list) {
                                GoosTypeFirst firsts = gson.fromJson(gson.toJson(map2), GoosTypeFirst.class);
                                mTypeAList.add(firsts);
                            }

                            refershlLeftAdapet();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A failed category request is only logged, and the left list stays empty.
                CommonUtils.printErrLog("1111" + error.getMessage());
            }
        });

    }

    private void loadRightData(int page, final int pid) {
        // If there is no logged-in user, no request is sent and the right list keeps its current
        // content.
        userInfo = SessionUtils.getInstance(getActivity().getApplicationContext().getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            String tag = "GoodListShare";
            HashMap<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("startIndex", String.valueOf(page));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("sortNumber", String.valueOf(sortNumber));
            map.put("sortType", String.valueOf(sortType));
            map.put("listType", String.valueOf(listType));
            if (pid != 1000086) {
                //说明选择好了分类
                map.put("firstTypeId", String.valueOf(pid));
            }

            // The success handler reads data.list. The error handler only dismisses the loading
            // dialog.
            VolleyRequest.RequestPost(getActivity().getApplicationContext(), "https://www.merchant-shop.example/api/product/list-merchant-product", tag, map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    // The fragment is detached, so it returns before touching any views or the
                    // dialog.
                    if (getActivity() == null) {
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {

                            jsonObject.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // Each product is converted with the same map-to-JSON-to-bean round
                            // trip used for categories.
                            List<Map> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()) {
                                for (Map map2 : list) {
                                    ProductsInfo info = gson.fromJson(gson.toJson(map2), ProductsInfo.class);
                                    // contains relies on ProductsInfo equality, so a product
                                    // returned again by a later response is not shown twice.
                                    if (!mDataList.contains(info)) {
                                        mDataList.add(info);
                                    }

                                }
                                RefreshrightAdapter();
                            } else {
                                // An empty success result shows a toast. After a category tap,
                                // mDataList stays empty.
                                CommonUtils.showToast("暂无商品");
                            }

                        } else {
                            // A response with success false shows the server's info text.
                            String hint = jsonObject.optString("info");
                            Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This dismiss and the refresh after it run after success, server failure and
                    // JSON errors alike, so the right list always redraws to match mDataList.
                    mLoading.dismiss();
                    //刷新adapter

                    RefreshrightAdapter();
                }

                @Override
                public void onMyError(VolleyError error) {
                    mLoading.dismiss();
                }
            });
        }

    }

    private void fufilData() {

        // The tree is only built when the first two levels are non-empty. Second-level types are
        // attached to a first-level type by parentId, and third-level types are attached to a
        // second-level type in the same way. Third-level lists are appended to rather than reset.
        if (mTypeAList != null && mTypeAList.size() > 0) {
            if (mTypeBList != null && mTypeBList.size() > 0) {
                if (mTypeCList != null) {

                    for (GoosTypeFirst tem : mTypeAList) {
                        int tem_s_id = tem.getId();//先保存
                        // Each first-level type gets an empty second-level list if it has none,
                        // before any matching is done.
                        if (tem.getSecondTypewList() == null) {
                            tem.setSecondTypewList(new ArrayList<GoodsTypeSecond>());
                        }
                        for (GoodsTypeSecond temThree : mTypeBList) {
                            int tem_T_id = temThree.getId();
                            if (temThree.getThirdTypeList() == null) {
                                temThree.setThirdTypeList(new ArrayList<GoodsType>());
                            }
                            // Matching works by ids. For example, a first-level id of 3 picks the
                            // second-level type whose parentId is 3 and whose id is 12, and that
                            // type then collects the third-level types whose parentId is 12.
                            if (temThree.getParentId() == tem_s_id) {
                                for (GoodsType temFour : mTypeCList) {
                                    if (temFour.getParentId() == tem_T_id) {
                                        temThree.getThirdTypeList().add(temFour);
                                    }
                                }//商品表赋值
                                // An adapter is attached only when the second-level type ends up
                                // with at least one third-level child.
                                if (null != temThree.getThirdTypeList() && temThree.getThirdTypeList().size() > 0) {
                                    temThree.setAdapter(new GoodsTypeAdapter(getActivity().getApplicationContext(), temThree.getThirdTypeList()));
                                }//设置适配器
                                tem.getSecondTypewList().add(temThree);
                            }
                        }//设置二级类
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rll_cashiergoods_fra_pay) {//结算
            // Blocks checkout while no quantity has been selected, for example before any selector
            // is touched or after every count has gone back to 0.
            if (Integer.parseInt(totalCounts) == 0) {
                Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(getActivity(), StatementActivity.class);
            intent.putExtra("price", totalPrice);
            form = new PayMeOrderForm();
            fillBean(form);
            Gson gson = new GsonBuilder().serializeNulls().create();
            // serializeNulls writes null bean fields as explicit JSON nulls in the "jsonStr"
            // extra, and the receiving screen parses that string.
            intent.putExtra("jsonStr", gson.toJson(form));
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }


    /**
     * Renders mTypeAList. The highlight is tracked per position in a SparseBooleanArray, starting
     * with position 0 (the "全部" entry) selected.
     */
    public class MyLeftAdapter extends BaseAdapter {
        Context context;
        boolean isSingle = true;
        SparseBooleanArray selected;
        /**
         * Holds the last selected position so that setSelectedItem can clear it.
         */
        int old = 0;

        public MyLeftAdapter(Context context) {
            this.context = context;
            selected = new SparseBooleanArray();
            selected.put(old, true);
        }

        @Override
        public int getCount() {
            return mTypeAList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTypeAList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            GoosTypeFirst typeFirst = mTypeAList.get(position);
            // The row is inflated and its child views cached in the tag only when no recycled view
            // is passed in.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cashiergoods_left, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.line = (TextView) convertView.findViewById(R.id.line_second_type_left);

                viewHolder.tv_left_type = (TextView) convertView.findViewById(R.id.tv_left_type);
                viewHolder.line_second_type = (RelativeLayout) convertView.findViewById(R.id.line_second_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Log.e("selected position == " + position, "hashCode == " + convertView.hashCode());
            // Both branches set every style, because a recycled row may still carry the other
            // state.
            if (selected.get(position)) {
                //这个样式是当前选中的样式
                convertView.setBackgroundResource(R.color.colorWhite);
                viewHolder.line.setBackgroundResource(R.color.tv_color_red);
                viewHolder.tv_left_type.setTextColor(getResources().getColor(R.color.tv_color_red));
                viewHolder.line_second_type.setBackgroundResource(R.color.colorWhite);
            } else {
                convertView.setBackgroundResource(R.color.bg_gray_shallow);
                viewHolder.line.setBackgroundResource(R.color.colorWhite);
                viewHolder.tv_left_type.setTextColor(getResources().getColor(R.color.bg_gray_dark));
                viewHolder.line_second_type.setBackgroundResource(R.color.bg_gray_shallow);

            }

            viewHolder.tv_left_type.setText(typeFirst.getName());
            return convertView;
        }

        //暴露公共方法
        public void setSelectedItem(int i) {
            // isSingle is true and is not changed here, so the previous row is unmarked. For
            // example, tapping row 3 after row 0 leaves {0:false, 3:true} with old = 3.
            if (isSingle) {
                selected.put(old, false);
            }
            selected.put(i, true);
            old = i;
        }

        class ViewHolder {
            public TextView line;
            public TextView tv_left_type;
            public RelativeLayout line_second_type;
        }
    }

    /**
     * 右边的Adapter
     */
    public class MyRightAdapter extends BaseAdapter {
        Context context;

        public MyRightAdapter(Context context) {
            this.context = context;

        }

        /**
         * Reads mDataList directly, so notifyDataSetChanged is enough after that list changes.
         */
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ProductsInfo info = mDataList.get(position);

            final ViewRightHolder viewRightHolder;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(com.selrilix.shops.R.layout.item_cashiergoods_right, parent, false);
                viewRightHolder = new ViewRightHolder(convertView);
                convertView.setTag(viewRightHolder);
            } else {
                viewRightHolder = (ViewRightHolder) convertView.getTag();
            }

            //设置每个item显示的内容
            ImageUtil.setImage(viewRightHolder.imageView, info.getThumbnailStr());
            viewRightHolder.name.setText(info.getName());
            viewRightHolder.price.setText("￥ " + info.getSalePrice());
            viewRightHolder.nativeNum.setText(info.getMerchantQuantity() + "");

            // The tag carries the item that is currently bound, so the listener writes the count
            // into the right ProductsInfo even after the row is recycled.
            viewRightHolder.numberSelectView.setTag(info);
            // Out-of-stock items are made unclickable, and setMax caps the selectable count at the
            // merchant's stock. A recycled view that once showed an item with stock 0 is made
            // clickable again here.
            if (info.getMerchantQuantity() == 0) {
                // Out-of-stock items get a selector that cannot be clicked, while items with stock
                // get a clickable one. Both cases are set because rows are reused.
                viewRightHolder.numberSelectView.setClickable(false);
            } else {
                viewRightHolder.numberSelectView.setClickable(true);
            }
            viewRightHolder.numberSelectView.setMax(info.getMerchantQuantity());
            // A new listener replaces the one a recycled row held and captures this row's info. It
            // updates the four maps together and then recomputes the footer totals.
            viewRightHolder.numberSelectView.setNumberListener(new NumberSelectViewSmall.numberListener() {
                @Override
                public void calTotal(int cout) {
                    //设置一个当前商品数量
                    ((ProductsInfo) viewRightHolder.numberSelectView.getTag()).setGoodsCount(cout);
                    //传过来的当前的商品数量 count
                    if (cout == 0) {
                        // A zero count removes the id from every map, so the product drops out of
                        // the totals and the order form.
                        countGoods.remove(info.getId());
                        savePrice.remove(info.getId());
                        goodsNames.remove(info.getId());
                        goodsImageUrls.remove(info.getId());
                    } else {
                        countGoods.put(info.getId(), cout);
                        // The price recorded is the product's salePrice at the moment the quantity
                        // is changed.
                        savePrice.put(info.getId(), info.getSalePrice());
                        goodsNames.put(info.getId(), info.getName());
                        goodsImageUrls.put(info.getId(), info.getThumbnailStr());
                    }
                    countPriceTotal();
                }
            });
            //不然当你滚的时候会显示全部为0，直到商品数字增加减少的时候才回复回数
            if (countGoods.containsKey(info.getId())) {
                viewRightHolder.numberSelectView.setCurNumber(countGoods.get(info.getId()));
            } else {
                viewRightHolder.numberSelectView.setCurNumber(0);
            }
            return convertView;
        }

        public class ViewRightHolder {

            public ImageView imageView;
            public TextView name;
            public TextView price;
            public TextView nativeNum;
            public NumberSelectViewSmall numberSelectView;

            /**
             * Looks up the row's child views once so that getView can reuse them through the tag.
             */
            public ViewRightHolder(View view) {
                imageView = (ImageView) view.findViewById(R.id.img_cashiergoods_right);
                name = (TextView) view.findViewById(R.id.img_cashiergoods_right_name);
                price = (TextView) view.findViewById(R.id.img_cashiergoods_right_price);
                nativeNum = (TextView) view.findViewById(R.id.img_cashiergoods_right_native);
                numberSelectView = (NumberSelectViewSmall) view.findViewById(R.id.view_number_cashiergoods_right);
            }
        }
    }


}
