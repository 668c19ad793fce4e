/*
 * Shows a product detail page built from a JSON string passed in the fragment arguments.
 * newInstance stores a title and the JSON in a Bundle, and onCreate parses that JSON twice: once
 * as GoodsDetailInfo for display and once as ProductsInfo. onCreateView inflates the layout, binds
 * the views, then fills them with an image pager and its page indicator, the name and three price
 * labels, and an HTML description in a WebView. The image button scrolls the pull-up container
 * back to the top.
 */
package com.selrilix.shops.fragments.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PageViewAdapter;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.views.PageIndicatorView;
import com.selrilix.shops.views.PullUpToLoadMore;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广产品详情Fragment
 */
public class GoosDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads, so both sides must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "data";

    private WebView webView_goods_content;
    private ViewPager viewPager_goods_image;
    private PageIndicatorView pageIndicatorView;
    private TextView tv_goods_name;
    private TextView tv_advise_salestr;
    private TextView tv_advise_sale;
    private TextView tv_factory_price;
    private TextView tv_factory_price_str;
    private TextView tv_margin_str;
    private TextView tv_margin;
    private CheckBox checkBox;
    private PullUpToLoadMore ptlm;
    private ImageButton btn;
    private TextView textView8;

    private List<String> urls;
    /**
     * Set from the parsed detail's id, and stays 0 when no data was passed.
     */
    private int mProductId=0;

    /**
     * Both models stay null when the arguments carry no data, which is why setData checks
     * mgoodsDetailInfo before using it.
     */
    private ProductsInfo mproductsInfo;
    private GoodsDetailInfo mgoodsDetailInfo;
    private String title;
    private String mData;

    public static GoosDetailFragment newInstance(String title, String data) {
        GoosDetailFragment fragment = new GoosDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            mData = getArguments().getString(ARG_PARAM2);
            // A null or empty string skips parsing, so the page shows only the empty layout.
            if (mData != null && !TextUtils.isEmpty(mData)) {
                //需要序列化为null的属性
                Gson gson = new GsonBuilder().serializeNulls().create();
                // The same JSON is read into two model types, and each one keeps only the fields
                // it declares.
                mgoodsDetailInfo = gson.fromJson(mData, GoodsDetailInfo.class);
                mProductId=mgoodsDetailInfo.getId();
                mproductsInfo = gson.fromJson(mData, ProductsInfo.class);
                // ProductsInfo's factory quantity is copied from the detail's quantity rather than
                // taken from its own parse.
                mproductsInfo.setFactoryQuantity(mgoodsDetailInfo.getQuantity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goos_detail, container, false);
        initView(view);
        // setData must run after initView, because it writes into the view fields that initView
        // binds.
        setData();
        return view;
    }

    private void initView(View view) {
        webView_goods_content = (WebView) view.findViewById(R.id.webView_goods_content);
        viewPager_goods_image = (ViewPager) view.findViewById(R.id.viewPager_goods_image);
        pageIndicatorView = (PageIndicatorView) view.findViewById(R.id.pageIndicatorView);
        tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        tv_advise_salestr = (TextView) view.findViewById(R.id.tv_advise_salestr);
        tv_advise_sale = (TextView) view.findViewById(R.id.tv_advise_sale);
        tv_factory_price = (TextView) view.findViewById(R.id.tv_factory_price);
        tv_factory_price_str = (TextView) view.findViewById(R.id.tv_factory_price_str);
        tv_margin_str = (TextView) view.findViewById(R.id.tv_margin_str);
        tv_margin = (TextView) view.findViewById(R.id.tv_margin);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        ptlm = (PullUpToLoadMore) view.findViewById(R.id.ptlm);
        btn = (ImageButton) view.findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }

    private void setData(){
        if (mgoodsDetailInfo!=null){
            urls=mgoodsDetailInfo.getPicList();
            // The indicator count is set even when there are no pictures, and is then 0.
            pageIndicatorView.setCount(urls!=null ? urls.size() : 0);
            // The adapter is only built when at least one URL exists, since initImage reads
            // urls.size() without a null check.
            if (urls!=null && urls.size()>0){
                PageViewAdapter adapter=new PageViewAdapter(initImage(),getActivity().getApplicationContext(),urls);
                viewPager_goods_image.setAdapter(adapter);
            }
            tv_goods_name.setText(mgoodsDetailInfo.getName());
            // Each getter's value is joined directly after the yuan sign, so the number's string
            // form decides how the price looks.
            tv_advise_sale.setText("￥"+mgoodsDetailInfo.getSalePrice());
            tv_factory_price.setText("￥"+mgoodsDetailInfo.getPrice());
            tv_margin.setText("￥"+mgoodsDetailInfo.getCommissionAmount());

            webView_goods_content.getSettings().setJavaScriptEnabled(true);
            webView_goods_content.getSettings().setDefaultTextEncodingName("utf-8");
            // The description is wrapped by WebviewUtils and loaded with the charset in the MIME
            // type, so that non-ASCII text decodes as UTF-8.
            webView_goods_content.loadData(WebviewUtils.getHtmlContent(mgoodsDetailInfo.getContent()),"text/html; charset=UTF-8", null);
        }
    }

    /**
     * Creates one blank ImageView per URL, in the same order, for the adapter to pair with urls;
     * for example, three URLs give three views.
     */
    private List<ImageView> initImage() {
        List<ImageView> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = creatPageView();
            list.add(imageView);
        }
        return list;
    }

    private ImageView creatPageView() {
        ImageView imageView = new ImageView(getActivity().getApplicationContext() );
        // FIT_XY stretches each image to fill its page without keeping the aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // Only btn registers this listener in initView, and the id check keeps other views from
        // triggering the scroll.
        if (v.getId()==R.id.btn){
            ptlm.scrollToTop();
        }
    }
}
