/*
 * Full-screen cascading province, city and district picker built on three WheelView instances,
 * shown at the bottom of the given parent as soon as it is constructed. The constructor runs
 * setupView, setUpListener and setUpData in that order, because the listeners and data need the
 * inflated wheels. A cached JSON address list is parsed into two name-keyed maps. Turning the
 * province wheel calls updateCities, which refills the cities and then calls updateAreas for the
 * districts, while three current-name fields track the selection. The confirm button hands those
 * names to a Callback set through setCallback.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
 * 地址选择弹窗
 */
public class AddressSelectorPopupWindow extends PopupWindow implements OnWheelChangedListener, View.OnClickListener {

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button mBtnConfirm;
    private ImageView mIvClose;

    /**
     * 所有省
     */
    private String[] mProvinceArray;
    /**
     * key - 省 value - 市
     */
    private Map<String, String[]> mCityMap = new HashMap<>();
    /**
     * key - 市 values - 区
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
    private String mCurrentDistrictName;

    /**
     * Must be set before confirm is tapped, because onClick calls it without a null check.
     */
    private Callback mCallback;

    private Context mContext;

    /**
     * @param parent  must not be null
     */
    public AddressSelectorPopupWindow(Context context, View parent) {
        super(context);
        mContext = context;
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationFade1);

        setupView();
        setUpListener();
        setUpData();

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * 初始化视图
     */
    private void setupView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_choose_address, null);
        setContentView(view);

        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mIvClose = (ImageView) view.findViewById(R.id.img_close_btn);
    }

    /**
     * 添加监听
     */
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

    /**
     * 设置数据
     */
    private void setUpData() {
        // 初始化省市区数据
        initProvinceDatas();

        // mProvinceArray stays null if the cached data is missing or unparseable, so a one-item
        // placeholder is used instead.
        if (mProvinceArray == null) {
            mProvinceArray = new String[]{""};
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(mContext, mProvinceArray));

        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);

        // updateCities already ends by calling updateAreas, so this second call repeats the same
        // district refresh.
        updateCities();
        updateAreas();
    }

    /**
     * 初始化省市区数据
     */
    protected void initProvinceDatas() {
        // An empty cache or a null parsed model returns early, leaving both maps empty and
        // mProvinceArray null.
        String result = CacheUtils.read(mContext, "AddressList");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        AddressModel model = GsonUtils.jsonToBean(result, AddressModel.class);
        if (model == null) {
            return;
        }
        //所有省
        mProvinceArray = new String[model.getProvince().size()];
        for (int i = 0; i < model.getProvince().size(); i++) {
            // 遍历所有省的数据
            String provinceName = model.getProvince().get(i);
            if (i == 0) {
                mCurrentProvinceName = provinceName;
            }
            mProvinceArray[i] = provinceName;
            // A province past the end of the city list gets no mCityMap entry, so updateCities
            // later shows one blank city for it.
            if (i < model.getCity().size()) {
                List<String> cityList = model.getCity().get(i);
                // 准备第i个省的所有市的数据
                if (cityList != null) {
                    String[] cityArray = new String[cityList.size()];
                    for (int j = 0; j < cityList.size(); j++) {
                        // 遍历省下面的所有市的数据
                        String cityName = cityList.get(j);
                        // A city with no matching area entry keeps a null slot in cityArray and
                        // gets no mAreaMap entry. mAreaMap is keyed by city name alone, so a name
                        // repeated under two provinces keeps the districts of the later one.
                        if (i < model.getArea().size() && j < model.getArea().get(i).size()) {
                            List<String> areaValue = model.getArea().get(i).get(j);
                            cityArray[j] = cityName;
                            String[] districtArray = new String[areaValue.size()];
                            for (int k = 0; k < areaValue.size(); k++) {
                                districtArray[k] = areaValue.get(k);
                            }
                            mAreaMap.put(cityName, districtArray);
                        }
                    }
                    // 把市的数据放到省的Map,市的数据已经处理成一个数组
                    mCityMap.put(provinceName, cityArray);
                }
            }
        }
    }

    /**
     * change事件
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the levels below the changed wheel are refreshed. A province change rebuilds cities
        // and districts, a city change rebuilds districts, and a district change just records the
        // name at the new index.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrictName = mAreaMap.get(mCurrentCityName)[newValue];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Sends the names as last tracked; with missing data, any of them may be the blank
                // placeholder.
                mCallback.onSelected(mCurrentProvinceName, mCurrentCityName, mCurrentDistrictName);
                dismiss();
                break;

            case R.id.img_close_btn:
                dismiss();
                break;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 根据当前市，更新区WheelView信息
     */
    private void updateAreas() {
        // Indexes the current province's city array, so mCurrentProvinceName must already be
        // current, which updateCities ensures before calling this.
        int pCurrent = mViewCity.getCurrentItem();
        // If the province has no cities, the lookup returns null and the city name falls back to "".
        String[] cities = mCityMap.get(mCurrentProvinceName);
        mCurrentCityName = cities == null ? "" : cities[pCurrent];
        String[] areas = mAreaMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(mContext, areas));
        // Resets to the first district so that mCurrentDistrictName matches the visible item.
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
    }

    /**
     * 根据当前省，更新市WheelView信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // mProvinceArray is non-null with at least one item here, because setUpData fills in the
        // placeholder first.
        mCurrentProvinceName = mProvinceArray[pCurrent];
        String[] cities = mCityMap.get(mCurrentProvinceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(mContext, cities));
        mViewCity.setCurrentItem(0);
        // Districts are refreshed here so the district wheel follows the first city of the newly
        // selected province.
        updateAreas();
    }

    public interface Callback{
        void onSelected(String province, String city, String region);
    }
}
