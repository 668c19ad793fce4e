/*
 * Shows a product's parameter sheet as a set of read-only text fields. onCreate decodes the JSON
 * string passed in the arguments twice, once as GoodsDetailInfo and once as ProductsInfo. It then
 * copies the detail's quantity into the product's factory quantity. onCreateView binds the twenty
 * text views in initView and fills each one from a GoodsDetailInfo getter in setData, so the two
 * calls must run in that order.
 */
package com.selrilix.shops.fragments.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.entity.ProductsInfo;

/**
 *
 * 商品参数
 */
public class GoodsParameterFragment extends Fragment {
    /**
     * Argument keys for the title and the product JSON string.
     */
    private static final String ARG_PARAM1="title";
    private static final String ARG_PARAM2="data";
    private String title;
    private String mData;
    private ProductsInfo mproductsInfo;
    /**
     * Null when no JSON was passed, in which case setData sets nothing and every field keeps the
     * text its layout defines.
     */
    private GoodsDetailInfo mgoodsDetailInfo;
    private TextView tv_art_no;
    private TextView tv_batch_num;
    private TextView tv_permit_num;
    private TextView tv_stander_no;
    private TextView tv_brand;
    private TextView tv_phone_no;
    private TextView tv_sheet_num;
    private TextView tv_save_way;
    private TextView tv_security_time;
    private TextView tv_produce_time;
    private TextView tv_net_wt;
    private TextView tv_spec;
    private TextView tv_package_type;
    private TextView tv_pakage_size;
    private TextView tv_craft;
    private TextView tv_class_no;
    private TextView tv_produce_area;
    private TextView tv_factory_area;
    private TextView tv_texture;
    private TextView tv_typ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            title=getArguments().getString(ARG_PARAM1);
            mData=getArguments().getString(ARG_PARAM2);
            if (mData!=null&&!TextUtils.isEmpty(mData)){
                Gson gson=new GsonBuilder().serializeNulls().create();
                // The same JSON is read into two types; Gson skips keys a class does not declare,
                // so each object keeps only its own fields.
                mgoodsDetailInfo=gson.fromJson(mData,GoodsDetailInfo.class);
                mproductsInfo=gson.fromJson(mData,ProductsInfo.class);
                // Needs both decodes above to have produced objects, since it reads from one and
                // writes into the other.
                mproductsInfo.setFactoryQuantity(mgoodsDetailInfo.getQuantity());
            }
        }
    }

    public static GoodsParameterFragment newInstance(String title,String data){
        GoodsParameterFragment fragment=new GoodsParameterFragment();
        Bundle bundle=new Bundle();
        bundle.putString(ARG_PARAM1,title);
        // The String is stored with putSerializable; onCreate reads it back with getString, which
        // returns it because the stored object is a String.
        bundle.putSerializable(ARG_PARAM2,data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goods_parameter,container,false);
        // initView must come first, because setData writes to the view fields it binds.
        initView(view);
        setData();
        return view;
    }

    /**
     * Each id must exist in fragment_goods_parameter, or the matching field stays null and the
     * setText call on it in setData throws.
     */
    private void initView(View view) {
        tv_art_no= (TextView) view.findViewById(R.id.tv_art_no);
        tv_batch_num= (TextView) view.findViewById(R.id.tv_batch_num);
        tv_permit_num= (TextView) view.findViewById(R.id.tv_permit_num);
        tv_stander_no= (TextView) view.findViewById(R.id.tv_stander_no);
        tv_brand= (TextView) view.findViewById(R.id.tv_brand);
        tv_phone_no= (TextView) view.findViewById(R.id.tv_phone_no);
        tv_sheet_num= (TextView) view.findViewById(R.id.tv_sheet_num);
        tv_save_way= (TextView) view.findViewById(R.id.tv_save_way);
        tv_security_time= (TextView) view.findViewById(R.id.tv_security_time);
        tv_produce_time= (TextView) view.findViewById(R.id.tv_produce_time);
        tv_net_wt= (TextView) view.findViewById(R.id.tv_net_wt);
        tv_spec= (TextView) view.findViewById(R.id.tv_spec);
        tv_package_type= (TextView) view.findViewById(R.id.tv_package_type);
        tv_pakage_size= (TextView) view.findViewById(R.id.tv_pakage_size);
        tv_craft= (TextView) view.findViewById(R.id.tv_craft);
        tv_class_no= (TextView) view.findViewById(R.id.tv_class_no);
        tv_produce_area= (TextView) view.findViewById(R.id.tv_produce_area);
        tv_factory_area= (TextView) view.findViewById(R.id.tv_factory_area);
        tv_texture= (TextView) view.findViewById(R.id.tv_texture);
        tv_typ= (TextView) view.findViewById(R.id.tv_typ);
    }

    private void setData() {
        if (mgoodsDetailInfo!=null){
            // Each getter's result is passed to setText unchanged, with no formatting or fallback
            // text.
            tv_art_no.setText(mgoodsDetailInfo.getArtNum());
            tv_batch_num.setText(mgoodsDetailInfo.getBatchNum());
            tv_permit_num.setText(mgoodsDetailInfo.getPcNum());
            tv_stander_no.setText(mgoodsDetailInfo.getPsNum());
            tv_brand.setText(mgoodsDetailInfo.getBrand());
            tv_phone_no.setText(mgoodsDetailInfo.getFactoryPhone());
            tv_sheet_num.setText(mgoodsDetailInfo.getIngredients());
            tv_save_way.setText(mgoodsDetailInfo.getSaveMethod());
            tv_produce_time.setText(mgoodsDetailInfo.getProductionTime());
            tv_security_time.setText(mgoodsDetailInfo.getExpiryTime());
            tv_net_wt.setText(mgoodsDetailInfo.getWt());
            tv_spec.setText(mgoodsDetailInfo.getSpec());
            tv_package_type.setText(mgoodsDetailInfo.getPackagingType());
            tv_pakage_size.setText(mgoodsDetailInfo.getPackagingSize());
            tv_craft.setText(mgoodsDetailInfo.getFabricationProcess());
            tv_class_no.setText(mgoodsDetailInfo.getLevel());
            tv_produce_area.setText(mgoodsDetailInfo.getProducingArea());
            tv_factory_area.setText(mgoodsDetailInfo.getFactoryAddress());
            tv_texture.setText(mgoodsDetailInfo.getTextures());
            tv_typ.setText(mgoodsDetailInfo.getShape());
        }
    }
}
