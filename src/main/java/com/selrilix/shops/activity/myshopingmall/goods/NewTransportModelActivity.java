/*
 * Lets a merchant create a freight template (intent extra "type" 2) or edit one passed in as a
 * serializable TransportModel (type 1). onCreate first fills the header fields from that model and
 * then requests the province list. When the list arrives, the list adapter is built over the
 * model's own FsiListBean list, so adding, deleting and editing rows writes straight into the
 * model. Each row holds its chosen provinces plus four pricing numbers, and a province's position
 * in the loaded list serves as its id. Tapping complete runs a name check, then field validation,
 * header parsing, Gson serialization and an addOrUpdate POST, and closes the screen when the
 * server reports success.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.entity.CityList;
import com.selrilix.shops.entity.TransportModel;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建运费模板Activity
 */

public class NewTransportModelActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Header inputs: the template name and the four default pricing values that setHeadData parses
     * into the model; isValid only checks that each one is non-empty.
     */
    private EditText mName, mOne, mTwo, mThree, mFour;
    /**
     * 1 means editing the model from the intent and 2 means a new model; it also decides whether
     * the POST carries an id and whether sourceId is filled in.
     */
    private int mType;
    /**
     * Name of the edited template when the screen opened, so the existence check can let an edit
     * keep its own name.
     */
    private String mOriginalName;
    private MyAdapter myAdapter;
    private ListView mListView;
    private List<String> mDatas;
    /**
     * Provinces parsed from each successful load; strCity and the two maps are built from it in
     * the same order, so an index means the same province in all of them.
     */
    private ArrayList<CityList> cityLists = new ArrayList<>();
    //获取城市列表

    private List<String> strCity;
    private List<String> aLLCheckCity = new ArrayList<String>();
    /**
     * Indices of provinces chosen in any row, stored as both key and value; it is shared by all
     * rows, so picking a province already chosen in another row takes the removal branch instead
     * of adding it.
     */
    private HashMap<Integer, Integer> allChechCityId = new HashMap<Integer, Integer>();

    //城市选择
    private StringBuffer sbCity = new StringBuffer();
    /**
     * The template being built; its fsiList is the same list the adapter shows, and changeJson
     * serializes this object.
     */
    private TransportModel transportModels=null;
    private ArrayList<TransportModel> listTransportModels=new ArrayList<>();
    //选择的省市区的数组
    private String[] szCity = {"", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", ""};

    private List<TransportModel.FsiListBean> areaList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_transport_model);
        //1.获取页面数据，进行赋值；
        getData();
        //重新加载城市列表
        loadCityData();
    }

    /**
     * Reads the mode and model from the intent before building the views, because initUI reads
     * transportModels in mode 1.
     */
    private void getData() {
        Intent intent = getIntent();
        mType =  intent.getIntExtra("type", 0);
        switch (mType){
            case 1:
                // For editing, the caller supplies the whole model, including its rows and their
                // provinces.
                transportModels= (TransportModel) intent.getSerializableExtra("transportModels");
                mOriginalName = transportModels.getName();
                Log.e("", "");
                break;
            case 2:
                // A new model starts with an empty but non-null row list, because the adapter and
                // fillJsonData both iterate it.
                transportModels=new TransportModel();
                transportModels.setFsiList(new ArrayList<TransportModel.FsiListBean>());
                break;
        }
        // 初始化页面
        initUI(mType);
    }

    /**
     * Binds the header inputs, fills them from the model when editing, and attaches the footer
     * with the add-row button.
     */
    private void initUI(int type) {
        ((TextView) findViewById(R.id.headtitle)).setText("新建运费模版");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        findViewById(R.id.rll_new_transport_model_complete).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.recyclerView);
        mName = (EditText) findViewById(R.id.edt_new_transport_model_name);
        mOne = (EditText) findViewById(R.id.edt_new_transport_model_one);
        mTwo = (EditText) findViewById(R.id.edt_new_transport_model_one2);
        mThree = (EditText) findViewById(R.id.edt_new_transport_model_one3);
        mFour = (EditText) findViewById(R.id.edt_new_transport_model_one4);
        if(type==1){
            mName.setText(transportModels.getName());
            // Numbers are shown through String.valueOf, so a freight of 5.0 appears as "5.0".
            mOne.setText(String.valueOf(transportModels.getDefaultStartCount())) ;
            mTwo.setText(String.valueOf(transportModels.getDefaultStartFreight()));
            mThree.setText(String.valueOf(transportModels.getDefaultEveryCount()));
            mFour.setText(String.valueOf(transportModels.getDefaultEveryFreight()));
        }
        //添加底部条目
        View footView = getLayoutInflater().inflate(R.layout.item_foot_new_transport_model, null);
        footView.findViewById(R.id.rll_new_transport_model_new).setOnClickListener(this);
        // The footer is attached while the list still has no adapter; refreshAdapter sets one only
        // after the province list has loaded.
        mListView.addFooterView(footView);
        setListView();
    }

    private void setdata() {
        mDatas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mDatas.add("item" + i);
        }
        refreshAdapter();
    }

    //刷新Adapter
    public void refreshAdapter() {
        // Called after the province list loads and after every row change; the first call creates
        // the adapter, and later calls only redraw.
        if (mListView != null) {
            if (myAdapter == null) {
                // MyAdapter stores this very list, so rows it adds or removes change
                // transportModels directly.
                myAdapter = new MyAdapter(transportModels.getFsiList());
                mListView.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    //设置listView的方法
    public void setListView() {
        //设置listview的滑动事件,滑动适配器,键盘消失
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // A finger drag on the list hides the soft keyboard of whichever view has
                    // focus; flings and the idle state leave it alone.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Guards initCityMap so the name/index maps are built at most once, from the first response.
     */
    private boolean isRuned = false;
    /**
     * Maps a province name to its index in cityLists and strCity, and that index is used as the
     * province id everywhere; a duplicated name keeps the later index.
     */
    private HashMap<String, Integer> mapCity2Index;
    private HashMap<Integer, String> mapIndex2City;

    //重新加载城市列表数据(省市)
    private void loadCityData() {
        // Posts with no parameters; on success it appends provinces to cityLists, rebuilds
        // strCity, creates or refreshes the adapter and then builds the maps. Network errors are
        // ignored.
        Map<String, String> params = new HashMap<>();
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop.example/api/freightSpec/list-province",
                "citylist", params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // Gson reads the data.list array as generic maps; each map is
                                // written back to JSON and read again as a CityList.
                                List<Map<String, Object>> goodsListMaps = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                if (!goodsListMaps.isEmpty()) {
                                    for (Map<String, Object> mapcity : goodsListMaps) {
                                        CityList cityList = gson.fromJson(gson.toJson(mapcity), CityList.class);
                                        //将返回数据封装成对象添加到集合中
                                        cityLists.add(cityList);
                                    }
                                    //获取城市列表
                                    strCity = new ArrayList<String>();
                                    // strCity is rebuilt from the whole of cityLists, so its
                                    // positions match the indices stored in mapCity2Index.
                                    for (int i = 0; i < cityLists.size(); i++) {
                                        strCity.add(cityLists.get(i).getName());
                                    }
                                    //进行Adapter的刷新
                                    refreshAdapter();
                                } else {
                                    // An empty province list only shows a toast, and the adapter
                                    // is not created in that case.
                                    Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //前台提示服务器的错误信息
                                String info = jsonObject.optString("info");
                                if (info != null) {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                                }
                            }
                            //初始化map(找出对应的位置)
                            initCityMap();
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
     * 初始化 地址的HashMap
     */
    private void initCityMap() {
        // Runs after every response, including failed or empty ones; whatever cityLists holds on
        // that first run is what the maps keep.
        if (!isRuned) {
            mapCity2Index = new HashMap<>();
            mapIndex2City = new HashMap<>();
            // For cityLists [A, B, C] this gives A→0, B→1, C→2, and the reverse map 0→A, 1→B, 2→C.
            for (int i = 0; i < cityLists.size(); i++) {
                mapCity2Index.put(cityLists.get(i).getName(), i);
                mapIndex2City.put(i, cityLists.get(i).getName());
            }

            isRuned = true;
        }
    }

    /**
     * Checks the five header fields in on-screen order and stops at the first empty one with a
     * toast; whether the text parses as a number is not checked here.
     */
    private boolean isValid(){
        //模板名称
        if (TextUtils.isEmpty(mName.getText().toString())) {
            Toast.makeText(NewTransportModelActivity.this, "模板名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        //1
        if (TextUtils.isEmpty(mOne.getText().toString())) {
            Toast.makeText(NewTransportModelActivity.this, "1不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        //2
        if (TextUtils.isEmpty(mTwo.getText().toString())) {
            Toast.makeText(NewTransportModelActivity.this, "2不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        //3
        if (TextUtils.isEmpty(mThree.getText().toString())) {
            Toast.makeText(NewTransportModelActivity.this, "3不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        //4
        if (TextUtils.isEmpty(mFour.getText().toString())) {
            Toast.makeText(NewTransportModelActivity.this, "4不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Makes each row's pList mirror its ifpList: a row whose provinces carry ids 3 and 7 gets
     * pList entries for 3 and 7, in that order. Without an adapter, the model's existing rows are
     * used as they are.
     */
    private void fillJsonData(TransportModel transportModel) {
        if (myAdapter != null) {
            // getFsiLists returns the list the adapter was built on, which is the model's own
            // list.
            transportModel.setFsiList(myAdapter.getFsiLists());
        }
        List<TransportModel.FsiListBean> fsiList = transportModel.getFsiList();
        for (int i = 0; i < fsiList.size(); i++) {
            TransportModel.FsiListBean fsiListBean = fsiList.get(i);
            List<TransportModel.FsiListBean.IfpListBean> ifpList = fsiListBean.getIfpList();
            List<TransportModel.FsiListBean.pList> pList = new ArrayList<>();
            for (int j = 0; j < ifpList.size(); j++) {
                pList.add(new TransportModel.FsiListBean.pList(ifpList.get(j).getProvinceId()));
            }
            fsiListBean.setpList(pList);

        }


    }
    /**
     * Builds the request body by filling pList, stamping the source fields for new templates and
     * serializing the whole model with Gson; it must run after setHeadData so the header values
     * are already in the model.
     */
    public String changeJson() throws  JSONException{
        // Gson处理
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        Gson gson = new Gson();
        fillJsonData(transportModels);
        if(mType==2){
            // Only a new template gets the merchant id as sourceId, with sourceIdType 1; an edited
            // template keeps the values that came in the intent.
            transportModels.setSourceId(loginUserInfo.getMerchantId());
            transportModels.setSourceIdType(1);

        }
        String s = gson.toJson(transportModels);
        Log.e("-----", s);
        return s.toString();
    }

    //设置transportModels头布局
    public void setHeadData(){
        // Parses the header inputs into the model; a value Integer.valueOf or Double.valueOf
        // cannot read, such as "1.5" in a count field, throws NumberFormatException.
        transportModels.setName(mName.getText().toString());
        transportModels.setDefaultStartCount(Integer.valueOf(mOne.getText().toString()));
        transportModels.setDefaultStartFreight(Double.valueOf(mTwo.getText().toString()));
        transportModels.setDefaultEveryCount(Integer.valueOf(mThree.getText().toString()));
        transportModels.setDefaultEveryFreight(Double.valueOf(mFour.getText().toString()));
    }

    /**
     * Second step of saving, reached only from a positive name check: validate, copy the header
     * into the model, build the JSON, then POST it with the login's user, token, merchant and type
     * fields.
     */
    private void setJsonData() {
        // When a field is empty, isValid has already shown its toast, and nothing is sent.
        if(!isValid()){ return; }
        setHeadData();
        String stringData =null;
        try {
            stringData = changeJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        params.put("sysToken", loginUserInfo.getSysToken());
        params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        params.put("userType", String.valueOf(loginUserInfo.getIsService()));

        // Only edits send the id of the template from the intent; new templates are posted without
        // one.
        if(mType==1){
            params.put("id",String.valueOf(transportModels.getId()));
        }
        params.put("data",stringData);
        Log.e("---",stringData);
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop.example/api/freightSpec/addOrUpdate-freightSpec",
                "setJson", params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success");
                            // On success the screen closes; on failure the server's info text is
                            // shown and the user stays on the form.
                            if (success) {
                                Toast.makeText(getApplicationContext().getApplicationContext(), "模版创建成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                //前台提示服务器的错误信息
                                String info = jsonObject.optString("info");
                                if (info != null) {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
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
     * First step of saving, run by the complete button: asks the server about the entered name for
     * this merchant before any field is validated.
     */
    private void isHaveModeData() {
        Map<String,String> params = new HashMap<>();
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        params.put("name",mName.getText().toString());
        Log.e("---",mName.getText().toString());
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop.example/api/freightSpec/isExist",
                "ishave", params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                boolean data = jsonObject.optBoolean("data");
                                // Saving continues when the server's data flag is true, or when
                                // editing with the name equal to mOriginalName; otherwise the
                                // template is reported as already existing. For example, editing
                                // template "A" without renaming it proceeds even when the flag is
                                // false.
                                if(data || (mType==1 && mName.getText().toString().equals(mOriginalName))) {
                                    setJsonData();
                                }else{
                                    Toast.makeText(getApplicationContext().getApplicationContext(), "模版已存在", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //前台提示服务器的错误信息
                                String info = jsonObject.optString("info");
                                if (info != null) {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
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
     * Handles the three clickable views: complete starts the name check, the footer button adds a
     * row, and the back image closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击完成
            case R.id.rll_new_transport_model_complete:

                isHaveModeData();

                break;

            case R.id.rll_new_transport_model_new:
                // myAdapter exists only after the province list has loaded, because refreshAdapter
                // creates it at that point.
                myAdapter.addEmpty();
                break;

            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * Shows the template's rows from the same list that transportModels holds, and uses the
     * activity's province maps and allChechCityId.
     */
    public class MyAdapter extends BaseAdapter {

        private List<TransportModel.FsiListBean> fsiListBeanList;

        public MyAdapter(List<TransportModel.FsiListBean> fsiListBeans) {
            fsiListBeanList = fsiListBeans;
        }

        public List<TransportModel.FsiListBean> getFsiLists(){
            return fsiListBeanList;
        }

        /**
         * Appends a row with zero counts and freights and an empty, non-null province list, then
         * redraws.
         */
        public void addEmpty() {
            TransportModel.FsiListBean fsiListBean = new TransportModel.FsiListBean();
            fsiListBean.setStartCount(0);
            fsiListBean.setStartFreight(0d);
            fsiListBean.setEveryCount(0);
            fsiListBean.setEveryFreight(0d);
            fsiListBean.setIfpList(new ArrayList<TransportModel.FsiListBean.IfpListBean>());
            fsiListBeanList.add(fsiListBean);
            refreshAdapter();
        }

        @Override
        public int getCount() {
            return fsiListBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row: joins its provinces into the label, wires the two province pickers and
         * the delete icon, and rebinds the four number inputs with watchers that write into this
         * row's bean.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final TransportModel.FsiListBean fsiListBean = fsiListBeanList.get(position);

            MyHolder myHolder = null;
            if (convertView == null) {
                convertView = View.inflate(NewTransportModelActivity.this, R.layout.item_new_transport_model, null);
                myHolder = new MyHolder(convertView);
                convertView.setTag(myHolder);
            } else {
                // A recycled view keeps its holder in the tag, so the findViewById lookups run
                // once per view.
                myHolder = (MyHolder) convertView.getTag();
            }
            final List<TransportModel.FsiListBean.IfpListBean> ifpListBean = fsiListBean.getIfpList();
            /**
             * 如果条目中有省份，选中。
             */
            String area = "";
            // Builds the label and re-derives each province's id from its name. Provinces "A" and
            // "B" at indices 2 and 5 show "A,B", get provinceId 2 and 5, and are both recorded in
            // allChechCityId.
            if(ifpListBean!=null&& !ifpListBean.isEmpty()){
                for (int i = 0; i < ifpListBean.size(); i++) {
                    TransportModel.FsiListBean.IfpListBean bikie = ifpListBean.get(i);
                    area = area + bikie.getProvinceName();
                    if (i != ifpListBean.size() - 1) {
                        area =area  + ",";
                    }
                    // Unboxing needs the maps to be built and the row's province name to be
                    // present in the loaded list.
                    int i1 = mapCity2Index.get(bikie.getProvinceName());
                    allChechCityId.put(i1,i1);
                    bikie.setProvinceId(i1);
                }
            }
            //设置省份
            myHolder.area.setText(area);
            //点击选择省份
            myHolder.checkArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker lists strCity and reports the tapped position, which is then used
                    // as an index into strCity.
                    Bulletinmenu bulletinmenu = new Bulletinmenu(NewTransportModelActivity.this, strCity, new Bulletinmenu.ResultListener() {
                        @Override
                        public void onResult(int position) {
                            String strRet = strCity.get(position);
                            int i = mapCity2Index.get(strRet);
                            // Toggle: an index not chosen in any row is added to this row, with id
                            // and provinceId equal to the index. Otherwise the province is removed
                            // from this row if it is there, and its index is released. Example:
                            // picking "B" at index 5 once adds it, and picking it again removes it
                            // and drops key 5.
                            if (!allChechCityId.containsValue(i)) {
                                allChechCityId.put(i, i);
                                //动态添加
                                TransportModel.FsiListBean.IfpListBean bikie = new TransportModel.FsiListBean.IfpListBean();
                                bikie.setId(i);
                                bikie.setProvinceId(i);
                                bikie.setProvinceName(strRet);
                                ifpListBean.add(bikie);
                            } else {
                                //动态去除
                                int selPosition = -1;
                                // Finds the last entry in this row whose name matches the picked
                                // province.
                                for (int i1 = 0; i1 < ifpListBean.size(); i1++) {
                                    String name = ifpListBean.get(i1).getProvinceName().toString();
                                    if (strRet.equals(name)) {
                                        selPosition = i1;
                                    }
                                }
                                if (selPosition != -1) {
                                    ifpListBean.remove(selPosition);
                                 }
                                if(allChechCityId.containsKey(i)) {
                                    // get(i) returns the Integer i, because key and value are
                                    // equal, so this removes key i.
                                    allChechCityId.remove(allChechCityId.get(i));
                                }
                            }
                            // Redrawing re-runs getView for visible rows, which adds their
                            // provinces to allChechCityId again.
                            refreshAdapter();
                            Log.e("aaa", "ids list size =" + mapIndex2City.get(allChechCityId.get(0)));
                        }
                    });
                    bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bulletinmenu.setCancelable(true);
                    bulletinmenu.show();
                }
            });


            // Tapping the province label opens the same picker with the same toggle logic as
            // checkArea.
            myHolder.area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bulletinmenu bulletinmenu = new Bulletinmenu(NewTransportModelActivity.this, strCity, new Bulletinmenu.ResultListener() {
                        @Override
                        public void onResult(int position) {
                            String strRet = strCity.get(position);
                            int i = mapCity2Index.get(strRet);
                            if (!allChechCityId.containsValue(i)) {
                                allChechCityId.put(i, i);
                                //动态添加
                                TransportModel.FsiListBean.IfpListBean bikie = new TransportModel.FsiListBean.IfpListBean();
                                bikie.setId(i);
                                bikie.setProvinceId(i);
                                bikie.setProvinceName(strRet);
                                ifpListBean.add(bikie);
                            } else {
                                //动态去除
                                int selPosition = -1;
                                for (int i1 = 0; i1 < ifpListBean.size(); i1++) {
                                    String name = ifpListBean.get(i1).getProvinceName().toString();
                                    if (strRet.equals(name)) {
                                        selPosition = i1;
                                    }
                                }
                                if (selPosition != -1) {
                                    ifpListBean.remove(selPosition);
                                }
                                if(allChechCityId.containsKey(i)) {
                                    allChechCityId.remove(allChechCityId.get(i));
                                }
                            }
                            refreshAdapter();
                        }
                    });
                    bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bulletinmenu.show();
                }
            });

            // Removes the row at the position this view was bound for, then redraws; the toast
            // shows that position.
            myHolder.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(NewTransportModelActivity.this, ""+position, Toast.LENGTH_SHORT).show();
                    fsiListBeanList.remove(position);
                    myAdapter.notifyDataSetChanged();
                }
            });
            myHolder.edt_one.clearFocus();
            myHolder.edt_two.clearFocus();
            myHolder.edt_three.clearFocus();
            myHolder.edt_four.clearFocus();
            //移除下面4个edittext绑定的textWatcher
            if (myHolder.edt_one.getTag() instanceof TextWatcher) {
                // A recycled view still carries the previous row's watchers in its tags; removing
                // them before setText keeps that text from being written into the other row's
                // bean.
                myHolder.edt_one.removeTextChangedListener((TextWatcher) myHolder.edt_one.getTag());
            }
            if (myHolder.edt_two.getTag() instanceof TextWatcher) {
                myHolder.edt_two.removeTextChangedListener((TextWatcher) myHolder.edt_two.getTag());
            }
            if (myHolder.edt_three.getTag() instanceof TextWatcher) {
                myHolder.edt_three.removeTextChangedListener((TextWatcher) myHolder.edt_three.getTag());
            }
            if (myHolder.edt_four.getTag() instanceof TextWatcher) {
                myHolder.edt_four.removeTextChangedListener((TextWatcher) myHolder.edt_four.getTag());
            }

            //设置文本
         myHolder.edt_one.setText(TextUtils.isEmpty(String.valueOf(fsiListBean.getStartCount())) ? String.valueOf("0") : String.valueOf(fsiListBean.getStartCount()));
         // The inputs show the bean values through String.valueOf, so a startFreight of 0d shows
         // "0.0".
         myHolder.edt_two.setText(TextUtils.isEmpty(String.valueOf(fsiListBean.getStartFreight())) ? String.valueOf("0") : String.valueOf(fsiListBean.getStartFreight()));
         myHolder.edt_three.setText(TextUtils.isEmpty(String.valueOf(fsiListBean.getEveryCount())) ? String.valueOf("0") : String.valueOf(fsiListBean.getEveryCount()));
         myHolder.edt_four.setText(TextUtils.isEmpty(String.valueOf(fsiListBean.getEveryFreight())) ? String.valueOf("0") :String.valueOf( fsiListBean.getEveryFreight()));

            // The watchers are created after setText, so filling the fields fires none of them;
            // each one holds this row's bean as final and writes later edits into it.
            SimpeTextWather simpeTextWatherJianneiOne = new SimpeTextWather() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a field stores 0; otherwise the text is parsed, and text the parser
                    // rejects throws NumberFormatException.
                    if (TextUtils.isEmpty(s)) {
                        fsiListBean.setStartCount(0);
                    } else {
                        fsiListBean.setStartCount(Integer.valueOf(String.valueOf(s)));
                    }
                }
            };
            SimpeTextWather simpeTextWatherJianneiTwo = new SimpeTextWather() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        fsiListBean.setStartFreight(0d);
                    } else {
                        fsiListBean.setStartFreight(Double.valueOf(String.valueOf(s)));
                    }
                }
            };
            SimpeTextWather simpeTextWatherJianwaiOne = new SimpeTextWather() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        fsiListBean.setEveryCount(0);
                    } else {
                        fsiListBean.setEveryCount(Integer.valueOf(String.valueOf(s)));
                    }
                }
            };
            SimpeTextWather simpeTextWatherJianwaiTwo = new SimpeTextWather() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        fsiListBean.setEveryFreight(0d);
                    } else {
                        fsiListBean.setEveryFreight(Double.valueOf(String.valueOf(s)));
                    }
                }
            };

            // 字数改变监听
            myHolder.edt_one.addTextChangedListener(simpeTextWatherJianneiOne);
            // Each watcher is also stored in its EditText's tag, so the next bind of this view can
            // find and remove it.
            myHolder.edt_one.setTag(simpeTextWatherJianneiOne);
            myHolder.edt_two.addTextChangedListener(simpeTextWatherJianneiTwo);
            myHolder.edt_two.setTag(simpeTextWatherJianneiTwo);
            myHolder.edt_three.addTextChangedListener(simpeTextWatherJianwaiOne);
            myHolder.edt_three.setTag(simpeTextWatherJianwaiOne);
            myHolder.edt_four.addTextChangedListener(simpeTextWatherJianwaiTwo);
            myHolder.edt_four.setTag(simpeTextWatherJianwaiTwo);

                // Puts the row's own province list and bean back in their places.
                fsiListBean.setIfpList(ifpListBean);
                fsiListBeanList.set(position,fsiListBean);

            return convertView;
        }

        /**
         * 中间监听器
         */
        public abstract  class SimpeTextWather implements TextWatcher {
            /**
             * SimpeTextWather leaves these two callbacks empty, so each row watcher only overrides
             * afterTextChanged.
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
       }

        /**
         * Holds one row's views: the delete icon, the picker trigger, the province label and the
         * four number inputs.
         */
        public class MyHolder {
            TextView goodsNam, goodsNumber;
            ImageView delImg;
            TextView checkArea, area;
            EditText edt_one, edt_two, edt_three, edt_four;

            public MyHolder(View convertView) {
                delImg = (ImageView) convertView.findViewById(R.id.img_transport_model_del);
                checkArea = (TextView) convertView.findViewById(R.id.tv_transport_model_check_area);
                area = (TextView) convertView.findViewById(R.id.tv_transport_model_area);
                edt_one = (EditText) convertView.findViewById(R.id.edt_transport_model_jiannei);
                edt_two = (EditText) convertView.findViewById(R.id.edt_transport_model_jiannei2);
                edt_three = (EditText) convertView.findViewById(R.id.edt_transport_model_jiannei3);
                edt_four = (EditText) convertView.findViewById(R.id.edt_transport_model_jiannei4);
            }
        }
    }
}
