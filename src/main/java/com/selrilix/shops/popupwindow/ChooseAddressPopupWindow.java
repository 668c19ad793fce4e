/*
 * Shows a full-screen bottom popup with three linked wheels for province, city and district,
 * filled from address JSON cached under the key "AddressList". The constructor finds the views,
 * attaches listeners, loads the data and then shows the popup, so a caller only constructs it and
 * sets a ResultListener. initProvinceDatas builds a province array plus two name-keyed maps.
 * updateCities and updateAreas pass a province change down to the city and district wheels, and
 * the three mCurrent*Name fields follow what the wheels show. The confirm button hands those names
 * to the listener.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selrilix.shops.R;
import com.selrilix.shops.model.AddressModel;
import com.selrilix.shops.util.CacheUtils;
import com.selrilix.shops.util.GsonUtils;
import com.selrilix.shops.wheel.OnWheelChangedListener;
import com.selrilix.shops.wheel.WheelView;
import com.selrilix.shops.wheel.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择地址弹窗
 */
public class ChooseAddressPopupWindow extends PopupWindow implements OnWheelChangedListener, View.OnClickListener {


    /**
     * Receives the confirmed selection. It must be set through setOnResultListener before confirm
     * is tapped, since onClick calls it directly.
     */
    private ResultListener mCallback;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button mBtnConfirm;
    private ImageView mIvClose;
    private Context mContext;
    /**
     * 所有省
     */
    private String[] mProvinceArray;
    /**
     * 所有省对应的市数组
     */
    private Map<String, String[]> mCityMap = new HashMap<>();
    /**
     * 所有市对应的县级市
     */
    private Map<String, String[]> mAreaMap = new HashMap<>();
    /**
     * 当前省的名称
     */
    private String mCurrentProvinceName;
    /**
     * 当前市的名称
     */
    private String mCurrentCityName;
    /**
     * 当前区的名称
     */
    private String mCurrentDistrictName ;



    public void setOnResultListener(ResultListener listener) {
        mCallback = listener;
    }

    /**
     * The order matters: setUpData reads the wheels found by setupView, and showAtLocation runs
     * last so the popup appears already filled.
     */
    public ChooseAddressPopupWindow(Context context, View parent) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimationFade1);
        setupView();
        setUpListener();
        setUpData();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void setupView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_choose_address, null);
        this.setContentView(view);

        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mIvClose = (ImageView) view.findViewById(R.id.img_close_btn);
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    private void setUpData() {
        initProvinceDatas();
        // If the cached data was missing or unparsable, the wheels fall back to a single blank item.
        if (mProvinceArray == null || mProvinceArray.length == 0) {
            mProvinceArray = new String[]{""};
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceArray));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    /**
     * 从缓存的地址数据中解析省、市、区信息
     */
    protected void initProvinceDatas() {

        // Nothing is loaded when the cache is empty or the JSON cannot be mapped. mProvinceArray
        // then stays null and setUpData substitutes a single blank entry.
        String jsonStr = CacheUtils.read(mContext, "AddressList");
        if (TextUtils.isEmpty(jsonStr)){
            return;
        }
        AddressModel model = GsonUtils.jsonToBean(jsonStr, AddressModel.class);
        if (model == null){
            return;
        }
        // The model holds parallel lists: getCity().get(i) are the cities of province i, and
        // getArea().get(i).get(j) are the districts of city j in that province. For example,
        // province index 1 named B with cities [b1, b2] gives mCityMap B → [b1, b2], and b1's
        // districts come from getArea().get(1).get(0).
        mProvinceArray = new String[model.getProvince().size()];
        for (int i = 0; i < model.getProvince().size(); i++) {// 遍历所有省
            String province = model.getProvince().get(i);// 省名字
            if (i == 0){
                mCurrentProvinceName = province;
            }
            mProvinceArray[i] = province;
            // A province with no city list at its index keeps its name on the wheel but gets no
            // mCityMap entry, so updateCities shows a blank city for it.
            if (i >= model.getCity().size()){
                continue;
            }
            List<String> cityNames = model.getCity().get(i);// 当前省的所有市
            if (cityNames == null) {
                continue;
            }
            String[] cityNamesArray = new String[cityNames.size()];
            for (int j = 0; j < cityNames.size(); j++) {// 遍历省下面的所有市

                String cityName = cityNames.get(j);// 市名字
                if (i >= model.getArea().size()){
                    continue;
                }
                if (j >= model.getArea().get(i).size()){
                    continue;
                }
                List<String> areas = model.getArea().get(i).get(j);// 该市的所有县区

                cityNamesArray[j] = cityName;

                String[] areasArray = new String[areas.size()];
                for (int k = 0; k < areas.size(); k++) {// 遍历市下面所有区/县的数据

                    String areasName = areas.get(k);
                    areasArray[k] = areasName;
                }

                // Keyed by city name only, so two cities with the same name in different provinces
                // share one entry, and the later one replaces the earlier.
                mAreaMap.put(cityName, areasArray);
            }

            mCityMap.put(province, cityNamesArray);
        }
    }

    /**
     * Each wheel refreshes only the levels below it. A province change rebuilds cities and
     * districts, a city change rebuilds districts, and a district change just records the picked
     * name.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        }else if(wheel == mViewCity){
            updateAreas();
        }else if(wheel == mViewDistrict){
            mCurrentDistrictName = mAreaMap.get(mCurrentCityName)[newValue];

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // The zip code argument is the fixed string "100001", whatever the selection.
            mCallback.OnResult(mCurrentProvinceName,mCurrentCityName,mCurrentDistrictName,100001+"");
            dismiss();
        }else if (id == R.id.img_close_btn) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ResultListener {
        void OnResult(String province, String city, String district, String zipCode);
    }

    /**
     * 根据当前的市，更新地区WheelView的信息
     */
    private void updateAreas() {
        // selectCity indexes the current province's city array. This holds because updateCities
        // resets the city wheel to item 0 whenever it swaps that array.
        int selectCity = mViewCity.getCurrentItem();
        // If the current province has no mCityMap entry, the city name falls back to "".
        String[] cities = mCityMap.get(mCurrentProvinceName);
        mCurrentCityName = cities == null ? "" : cities[selectCity];

        String[] areas = mAreaMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(mContext, areas));
        // Resetting to item 0 keeps mCurrentDistrictName, taken from areas[0] below, in step with
        // what the wheel shows.
        mViewDistrict.setCurrentItem(0);

        mCurrentDistrictName = areas[0];


    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Uses the province wheel's index into mProvinceArray, which setUpData ensures has at
        // least one entry.
        int selectItem = mViewProvince.getCurrentItem();
        mCurrentProvinceName = mProvinceArray[selectItem];

        String[] cities = mCityMap.get(mCurrentProvinceName);

        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        mViewCity.setCurrentItem(0);

        // Called last so the city name and the district wheel follow the newly chosen province.
        updateAreas();
    }
}
