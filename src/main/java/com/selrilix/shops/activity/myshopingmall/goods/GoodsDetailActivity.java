/*
 * Shows one product to a logged-in merchant. The product id comes from the intent, and a detail
 * request fills the picture carousel, the prices, a web description and either the tea-leaf or the
 * tea-set parameter section. A paged comment request fills a pull-to-refresh list. The detail
 * response also sets mgoodsDetailInfo, mproductsInfo and mProductId, which the share, stock-up and
 * put-on-shelf clicks read later. Three tab headers switch between description, parameters and
 * comments through view visibility only, with no new request. pageIndex is shared by the refresh
 * listener, which advances or resets it, and the comment callback, which steps it back when a page
 * fails or comes back empty.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PageViewAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.CommentInfo;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.CheckGoodsNumPopupWindow;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.PageIndicatorView;
import com.selrilix.shops.views.PullUpToLoadMore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener. setListener registers this one instance on the back
 * button, the share button, the three action buttons and the three tab headers, and onClick tells
 * them apart by view id.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView                                 add_action; //头部的分享按钮
    private LinearLayout                              line_backe_image; //头部返回按钮
    private TextView                                  headtitle, tv_goods_name, tv_advise_sale,
            tv_factory_price, tv_margin; //头部标题
    private ViewPager                                 viewPager_goods_image; //轮播图
    /**
     * Assigned from the detail's picture list in setData and may be null, which setData treats as
     * zero pictures. initImage reads it, so it must be assigned before initImage is called.
     */
    private List<String>                              urls; //轮播图的数据
    private PageIndicatorView                         pageIndicatorView; //轮播图指示器

    private RelativeLayout headline; //头部布局

    /**
     * All three go to onClick. The stock-up list button and the stock-up button both open
     * CheckGoodsNumPopupWindow with mproductsInfo; the second one passes an extra true argument.
     */
    private Button btn_addToStockUpList, btn_shelf_on, btn_StockUp; //添加备货列表按钮

    private TextView tv_goods_detail, tv_goods_detail_line, tv_goods_parameters,
            tv_goods_parameters_line, goods_comment, goods_comment_line; //商品详细，参数，评价按钮
    private LinearLayout line_goods_detail, line_goods_parameters, line_goods_comment,
            line_parameters; //商品详细，参数，评价按钮布局

    private WebView webView_goods_content; //商品详细信息

    private PullToRefreshListView list_comment; //评价ListView

    //-------------------------------------------通用输入数据-----------------------------------------------
    private String mData = ""; //商品详情json

    /**
     * Read from the "goodsId" intent extra in initData, with 0 when the extra is absent. Both the
     * detail request and the comment request send it as productId.
     */
    private int mGoodsId = 0;    // 商品id
    /**
     * Taken from the parsed detail's id when the detail response arrives and 0 until then. The
     * put-on-shelf button hands it to the confirm window.
     */
    private int mProductId = 0;

    /**
     * Null until the detail request succeeds and parses. The share click and the put-on-shelf
     * confirm callback both check for null before using it.
     */
    private GoodsDetailInfo mgoodsDetailInfo; //商品详情信息实体类

    /**
     * Parsed from the same data JSON as mgoodsDetailInfo, so both objects describe one product. It
     * stays null until the detail response arrives, and each stock-up popup receives whatever it
     * holds at click time.
     */
    private ProductsInfo mproductsInfo; //products实体类

    private PowerfulAdapter<CommentInfo> mCommentAdapter; //评论适配器

    /**
     * Backing list shared with mCommentAdapter. loadComment appends to it and pull-down clears it,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<CommentInfo> mCommentList = new ArrayList<>(); //评论列表

    /**
     * Sent as pageSize with every comment request.
     */
    private int pageSize = 20; //页大小

    /**
     * Page number of the last comment page requested. Pull-up increments it before the request,
     * and every failed or empty response decrements it, so the next pull-up asks for the same page
     * again.
     */
    private int pageIndex = 1; //页码

    // -----------------------------------------
    //通用
    private TextView tv_batch_num, tv_art_no, tv_spec, tv_brand, tv_phone_no, tv_factory_area;

    //茶叶
    private LinearLayout llyt_tea_leaf, llyt_tea_set;

    /**
     * These are filled only in setData's tea-leaf branch.
     */
    private TextView tv_permit_num, tv_stander_no, tv_produce_time, tv_security_time, tv_net_wt,
            tv_sheet_num, tv_package_type, tv_pakage_size, tv_craft, tv_class_no,
            tv_produce_area, tv_texture, tv_typ, tv_save_way;

    //茶具
    private TextView tv_packing_list, tv_quantity_unit, tv_firing_mode, tv_molding_method,
            tv_capacity, tv_total_weight, tv_material, tv_region;
    /**
     * Original price. It is drawn struck through and shown only when mUserInfo reports a
     * level-three tea store.
     */
    private TextView tv_init_price;

    // -----------------------------------------
    /**
     * 初始化UI内容
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initData already looks up views.
        setContentView(com.selrilix.shops.R.layout.activity_goods_detail);

        // Must run before loadGoodsDetail and loadComment, since both send mGoodsId as productId.
        initData();//数据初始化

        // Its response callback calls setData, which writes to views that initView assigns. The
        // response therefore has to be handled after initView has run.
        loadGoodsDetail();//加载商品详细信息

        // Also builds the comment adapter and the refresh listener. loadComment needs them,
        // because it can call list_comment.onRefreshComplete before sending anything.
        initView(); //初始化控件

        setListener(); //设置事件监听

        // Requests the first page, since pageIndex still holds 1 here.
        loadComment(pageIndex); //加载评论
    }

    /**
     * 初始化控件
     */
    private void initView() {//初始化控件
        //头部分享按钮
        add_action = (ImageView) findViewById(R.id.add_action);
        // The header's action icon is made visible and becomes the share button that onClick
        // handles.
        add_action.setVisibility(View.VISIBLE);
        add_action.setImageResource(R.mipmap.shareimage);

        //头部返回箭头
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);

        //头部标题
        headtitle = (TextView) findViewById(R.id.headtitle);

        //头部布局
        headline = (RelativeLayout) findViewById(R.id.headline);

        //商品名称
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);

        //推荐售价
        tv_advise_sale = (TextView) findViewById(R.id.tv_advise_sale);

        //厂家出厂价
        tv_factory_price = (TextView) findViewById(R.id.tv_factory_price);

        //预计利润
        tv_margin = (TextView) findViewById(R.id.tv_margin);

        //轮播图
        viewPager_goods_image = (ViewPager) findViewById(R.id.viewPager_goods_image);

        //轮播图指示器
        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);

        //批次号
        tv_batch_num = (TextView) findViewById(R.id.tv_batch_num);

        //货号
        tv_art_no = (TextView) findViewById(R.id.tv_art_no);

        //生产许可证编号
        tv_permit_num = (TextView) findViewById(R.id.tv_permit_num);

        //产品标准号
        tv_stander_no = (TextView) findViewById(R.id.tv_stander_no);

        //品牌
        tv_brand = (TextView) findViewById(R.id.tv_brand);

        //联系电话
        tv_phone_no = (TextView) findViewById(R.id.tv_phone_no);

        //执行认证票号
        tv_sheet_num = (TextView) findViewById(R.id.tv_sheet_num);

        //保存方式
        tv_save_way = (TextView) findViewById(R.id.tv_save_way);

        //生产日期
        tv_produce_time = (TextView) findViewById(R.id.tv_produce_time);

        //保质期
        tv_security_time = (TextView) findViewById(R.id.tv_security_time);

        //净重
        tv_net_wt = (TextView) findViewById(R.id.tv_net_wt);

        //规格
        tv_spec = (TextView) findViewById(R.id.tv_spec);

        //包装类型
        tv_package_type = (TextView) findViewById(R.id.tv_package_type);

        //包装尺寸
        tv_pakage_size = (TextView) findViewById(R.id.tv_pakage_size);

        //加工工艺
        tv_craft = (TextView) findViewById(R.id.tv_craft);

        //级别/类茶分类编号
        tv_class_no = (TextView) findViewById(R.id.tv_class_no);

        //产地
        tv_produce_area = (TextView) findViewById(R.id.tv_produce_area);

        //厂区
        tv_factory_area = (TextView) findViewById(R.id.tv_factory_area);

        //纹理
        tv_texture = (TextView) findViewById(R.id.tv_texture);

        //形状
        tv_typ = (TextView) findViewById(R.id.tv_typ);

        //商品详细信息
        webView_goods_content = (WebView) findViewById(R.id.webView_goods_content);
        webView_goods_content.getSettings();

        //详细按钮
        btn_addToStockUpList = (Button) findViewById(R.id.btn_addToStockUpList);

        //上架按钮
        btn_shelf_on = (Button) findViewById(R.id.btn_shelf_on);

        //备货按钮
        btn_StockUp = (Button) findViewById(R.id.btn_StockUp);

        //商品详情按钮
        tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
        // The detail tab starts selected, which matches the state the line_goods_detail case of
        // onClick leaves behind.
        tv_goods_detail.setSelected(true);

        //商品详情Line
        tv_goods_detail_line = (TextView) findViewById(R.id.tv_goods_detail_line);

        //商品详情布局
        line_goods_detail = (LinearLayout) findViewById(R.id.line_goods_detail);

        //商品参数按钮
        tv_goods_parameters = (TextView) findViewById(R.id.tv_goods_parameters);

        //商品参数line
        tv_goods_parameters_line = (TextView) findViewById(R.id.tv_goods_parameters_line);

        //商品参数布局
        line_goods_parameters = (LinearLayout) findViewById(R.id.line_goods_parameters);

        //商品参数详情布局
        line_parameters = (LinearLayout) findViewById(R.id.line_parameters);

        //评价按钮
        goods_comment = (TextView) findViewById(R.id.goods_comment);

        //评价line
        goods_comment_line = (TextView) findViewById(R.id.goods_comment_line);

        // Two alternative parameter sections. setData shows one and hides the other, depending on
        // whether the product is tea leaf or tea set.
        llyt_tea_leaf = (LinearLayout) findViewById(R.id.llyt_tea_leaf);
        llyt_tea_set = (LinearLayout) findViewById(R.id.llyt_tea_set);

//茶具
        tv_packing_list = (TextView) findViewById(R.id.tv_packing_list);
        tv_quantity_unit = (TextView) findViewById(R.id.tv_quantity_unit);
        tv_firing_mode = (TextView) findViewById(R.id.tv_firing_mode);
        tv_molding_method = (TextView) findViewById(R.id.tv_molding_method);
        tv_capacity = (TextView) findViewById(R.id.tv_capacity);
        tv_total_weight = (TextView) findViewById(R.id.tv_total_weight);
        tv_material = (TextView) findViewById(R.id.tv_material);
        tv_region = (TextView) findViewById(R.id.tv_region);

        tv_init_price = (TextView) findViewById(R.id.tv_init_price);
        // Draws the original price with a line through it.
        tv_init_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        //评论布局
        line_goods_comment = (LinearLayout) findViewById(R.id.line_goods_comment);

        //商品评论列表
        list_comment = (PullToRefreshListView) findViewById(R.id.list_comment);

        // Needs list_comment, which is assigned just above.
        setCommentData();
    }

    /**
     * 全局变量初始化
     */
    private void initData() {
        //初始化goodsId
        mGoodsId = getIntent().getIntExtra("goodsId", 0);



        // Captured by the anonymous click listener below, so it must stay effectively final and
        // cannot be reassigned.
        PullUpToLoadMore ptlm = (PullUpToLoadMore) findViewById(R.id.ptlm);

        // The view with id btn scrolls the PullUpToLoadMore container back to its top.
        this.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptlm.scrollToTop(); //滑到头部
            }
        });
    }

    /**
     * 填充页视图
     * @return
     */
    private List<ImageView> initImage() {
        // Builds one blank ImageView per URL, so the page list has the same length and order as
        // urls. For example, three URLs give three empty pages, which PageViewAdapter receives
        // together with the URLs.
        List<ImageView> data = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            data.add(creatPageView());
        }
        return data;
    }

    /**
     * 创建页视图
     * @return
     */
    private ImageView creatPageView() {
        ImageView view = new ImageView(this);
        // FIT_XY stretches each picture to fill the whole page without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    /**
     * 通过获取到的数据更新当前的UI
     */
    private void setData() {
        // 初始化headtitle内容
        headtitle.setText("商品详情");

        //初始化pageIndecatorView数据
        urls = mgoodsDetailInfo.getPicList();
        // A null picture list counts as zero, so the indicator gets a count of 0 rather than
        // failing on urls.size().
        pageIndicatorView.setCount(urls == null ? 0 : urls.size());

        // The pager gets an adapter only when there is at least one picture. With none, it is left
        // without an adapter.
        if (urls != null && urls.size() > 0) {
            PageViewAdapter adapter = new PageViewAdapter(initImage(), this, urls);
            viewPager_goods_image.setAdapter(adapter);
        }

        tv_goods_name.setText(mgoodsDetailInfo.getName()); //商品名称

        // The sale price, purchase price and margin are joined to the currency sign exactly as the
        // getters return them. Only the original price below goes through NumberUtils.format.
        tv_advise_sale.setText("￥" + mgoodsDetailInfo.getSalePrice()); //推荐售价

        tv_factory_price.setText("￥" + mgoodsDetailInfo.getPrice()); //商品采购价

        // mUserInfo here is the field inherited from BaseActivity, not the local variable of the
        // same name in loadGoodsDetail.
        tv_init_price.setVisibility(mUserInfo.isTeaStoreLevelThree() ? View.VISIBLE : View.GONE);
        tv_init_price.setText("￥" + NumberUtils.format(mgoodsDetailInfo.getInitCPrice())); //原价

        tv_margin.setText("￥" + mgoodsDetailInfo.getCommissionAmount());//预计利润

        //加载webview
        webView_goods_content.loadData(WebviewUtils.getHtmlContent(mgoodsDetailInfo.getContent()), "text/html; charset=UTF-8", null);

        // TextUtils.isEmpty is true for both null and "". Each field here and below therefore
        // shows an empty string when the value is missing, and setText never receives null.
        tv_art_no.setText(TextUtils.isEmpty(mgoodsDetailInfo.getArtNum()) ? "" : mgoodsDetailInfo.getArtNum()); //货号

        tv_batch_num.setText(TextUtils.isEmpty(mgoodsDetailInfo.getBatchNum()) ? "" : mgoodsDetailInfo.getBatchNum()); //批次号

        tv_spec.setText(TextUtils.isEmpty(mgoodsDetailInfo.getSpec()) ? "" : mgoodsDetailInfo.getSpec()); //规格

        tv_phone_no.setText(TextUtils.isEmpty(mgoodsDetailInfo.getFactoryPhone()) ? "" : mgoodsDetailInfo.getFactoryPhone()); //厂商电话

        tv_factory_area.setText(TextUtils.isEmpty(mgoodsDetailInfo.getFactoryAddress()) ? "" : mgoodsDetailInfo.getFactoryAddress()); //厂区

        tv_brand.setText(TextUtils.isEmpty(mgoodsDetailInfo.getBrand()) ? "" : mgoodsDetailInfo.getBrand()); //品牌

        // Tea leaf is checked first, so a product flagged as both would show only the tea-leaf
        // section. When neither flag is set, both sections keep whatever visibility the layout
        // gave them.
        if (mgoodsDetailInfo.isTeaLeaf()) {//判断当前是否为茶叶
            llyt_tea_leaf.setVisibility(View.VISIBLE);
            llyt_tea_set.setVisibility(View.GONE);

            tv_permit_num.setText(TextUtils.isEmpty(mgoodsDetailInfo.getPcNum()) ? "" : (mgoodsDetailInfo.getPcNum()));

            tv_stander_no.setText(TextUtils.isEmpty(mgoodsDetailInfo.getPsNum()) ? "" : mgoodsDetailInfo.getPsNum());

            tv_produce_time.setText(TextUtils.isEmpty(mgoodsDetailInfo.getProductionTime()) ? "" : mgoodsDetailInfo.getProductionTime());

            tv_security_time.setText(TextUtils.isEmpty(mgoodsDetailInfo.getExpiryTime()) ? "" : mgoodsDetailInfo.getExpiryTime());

            tv_net_wt.setText(TextUtils.isEmpty(mgoodsDetailInfo.getWt()) ? "" : mgoodsDetailInfo.getWt());

            tv_sheet_num.setText(TextUtils.isEmpty(mgoodsDetailInfo.getIngredients()) ? "" : mgoodsDetailInfo.getIngredients());

            tv_package_type.setText(TextUtils.isEmpty(mgoodsDetailInfo.getPackagingType()) ? "" : mgoodsDetailInfo.getPackagingType());

            tv_typ.setText(TextUtils.isEmpty(mgoodsDetailInfo.getShape()) ? "" : (mgoodsDetailInfo.getShape()));

            tv_craft.setText(TextUtils.isEmpty(mgoodsDetailInfo.getFabricationProcess()) ? "" : mgoodsDetailInfo.getFabricationProcess());

            tv_pakage_size.setText(TextUtils.isEmpty(mgoodsDetailInfo.getPackagingSize()) ? "" : mgoodsDetailInfo.getPackagingSize());

            tv_produce_area.setText(TextUtils.isEmpty(mgoodsDetailInfo.getProducingArea()) ? "" : mgoodsDetailInfo.getProducingArea());

            tv_class_no.setText(TextUtils.isEmpty(mgoodsDetailInfo.getLevel()) ? "" : mgoodsDetailInfo.getLevel());

            tv_texture.setText(TextUtils.isEmpty(mgoodsDetailInfo.getTextures()) ? "" : mgoodsDetailInfo.getTextures());

            tv_save_way.setText(TextUtils.isEmpty(mgoodsDetailInfo.getSaveMethod()) ? "" : mgoodsDetailInfo.getSaveMethod());
        } else if (mgoodsDetailInfo.isTeaSet()) {
            // Mirrors the tea-leaf branch: the tea-set section is shown and the tea-leaf section
            // is hidden.
            llyt_tea_leaf.setVisibility(View.GONE);
            llyt_tea_set.setVisibility(View.VISIBLE);
            tv_packing_list.setText(TextUtils.isEmpty(mgoodsDetailInfo.getPackingList()) ? "" : mgoodsDetailInfo.getPackingList());//装箱清单

            tv_quantity_unit.setText(TextUtils.isEmpty(mgoodsDetailInfo.getQuantityUnit()) ? "" : mgoodsDetailInfo.getQuantityUnit());//量/单位

            tv_firing_mode.setText(TextUtils.isEmpty(mgoodsDetailInfo.getFiringMode()) ? "" : mgoodsDetailInfo.getFiringMode());//烧制方式

            tv_molding_method.setText(TextUtils.isEmpty(mgoodsDetailInfo.getMoldingMethod()) ? "" : mgoodsDetailInfo.getMoldingMethod());//制作方式/土坯加工

            tv_capacity.setText(TextUtils.isEmpty(mgoodsDetailInfo.getCapacity()) ? "" : mgoodsDetailInfo.getCapacity());//容量

            tv_total_weight.setText(TextUtils.isEmpty(mgoodsDetailInfo.getTotalWeight()) ? "" : mgoodsDetailInfo.getTotalWeight());//总重量

            tv_material.setText(TextUtils.isEmpty(mgoodsDetailInfo.getMaterial()) ? "" : mgoodsDetailInfo.getMaterial());//材质

            tv_region.setText(TextUtils.isEmpty(mgoodsDetailInfo.getRegion()) ? "" : mgoodsDetailInfo.getRegion());//地区

        }
    }

    /**
     * 初始化评论列表并设置适配器
     */
    private void setCommentData() {
//        设置评论列表数据适配器
        mCommentAdapter = new PowerfulAdapter<CommentInfo>(getApplicationContext(), mCommentList, com.selrilix.shops.R.layout.list_comment_item) {
            // Called for each visible row. Rows can be reused, so every view in the row is either
            // overwritten or cleared, and no value from an earlier comment stays behind.
            @Override
            public void convert(ViewHolder helper, CommentInfo item) {
                // Nickname and avatar are set when present and cleared otherwise, so a reused row
                // does not keep the previous comment's value.
                if (item.getPic() != null) {
                    // ImageUtil loads the avatar URL into the row's logo view.
                    ImageUtil.setImage((ImageView) helper.getConvertView().findViewById(R.id.image_user_logo), item.getPic());
                } else {
                    ImageView logo = (ImageView) helper.getConvertView().findViewById(R.id.image_user_logo);
                    // Glide.clear cancels any load still pending for this view, so an image
                    // requested for an earlier row cannot arrive after the view has been blanked.
                    Glide.clear(logo);
                    logo.setImageDrawable(null);
                }

                if (item.getUserNickName() != null) {
                    helper.setTextToTextView(R.id.tv_user_name, item.getUserNickName());
                } else {
                    helper.setTextToTextView(R.id.tv_user_name, "");
                }

                // The content and the time are set directly from the getters, with no empty-value
                // handling.
                helper.setTextToTextView(R.id.tv_comment_content, item.getContent());

                helper.setTextToTextView(R.id.tv_comment_time, item.getCreatetime());

//                对默认添加的图片进行处理
                ImageView imageView1 = (ImageView) helper.getConvertView().findViewById(R.id.image_comment1);
                ImageView imageView2 = (ImageView) helper.getConvertView().findViewById(R.id.image_comment2);
                ImageView imageView3 = (ImageView) helper.getConvertView().findViewById(R.id.image_comment3);
                // The three fixed picture slots, in display order.
                List<ImageView> imageViewlist = new ArrayList<>();
                imageViewlist.add(imageView1);
                imageViewlist.add(imageView2);
                imageViewlist.add(imageView3);
                // Every slot is cancelled and blanked first. The loop below then fills only as
                // many slots as there are pictures.
                for (ImageView slot : imageViewlist) {
                    Glide.clear(slot);
                    slot.setImageDrawable(null);
                }

                if (item.getPicList() != null && item.getPicList().size() > 0) {
                    // Only as many pictures as there are image slots are shown. For example, with
                    // five pictures only the first three appear, and with one picture the other
                    // two slots are left empty.
                    for (int i = 0; i < item.getPicList().size() && i < imageViewlist.size(); i++) {
                        ImageUtil.setImage(imageViewlist.get(i), item.getPicList().get(i));
                    }
                }
            }

            @Override
            public void setListener(ViewHolder helper, int position, View.OnClickListener listener) {

            }
        };

        list_comment.setAdapter(mCommentAdapter);

        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up.
        list_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from page 1 with an empty list. Clearing and notifying
                // before the request leaves the list blank until the first page arrives.
                pageIndex = 1;
                mCommentList.clear();
                mCommentAdapter.notifyDataSetChanged();
                loadComment(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments, so the request asks for the next page. After page 1 this
                // requests page 2, and if that page fails or is empty, loadComment's callback sets
                // the field back to 1.
                loadComment((++pageIndex));
            }
        });
    }

    /**
     * 设置按钮点击事件
     */
    private void setListener() {
        // Each view registered here has a matching case in onClick.
        line_backe_image.setOnClickListener(this);
        btn_addToStockUpList.setOnClickListener(this);
        btn_shelf_on.setOnClickListener(this);
        btn_StockUp.setOnClickListener(this);
        add_action.setOnClickListener(this);
        line_goods_detail.setOnClickListener(this);
        line_goods_parameters.setOnClickListener(this);
        line_goods_comment.setOnClickListener(this);
    }

    /**
     * 按钮的点击事件处理
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //头部点击返回按钮关闭当前Activity
            case R.id.line_backe_image:
                finish(); //关闭当前显示Activity
                break;

            //分享点击
            case R.id.add_action:
                // Share does nothing until the detail has loaded. The product name is passed as
                // both the title argument and the comment argument.
                if (mgoodsDetailInfo != null) {
                    showShare(mgoodsDetailInfo.getShareUrl(), mgoodsDetailInfo.getName(),
                            mgoodsDetailInfo.getThumbnailStr(), mgoodsDetailInfo.getName());
                }
                break;

            //添加到备货清单点击
            case R.id.btn_addToStockUpList:
                // The popup receives the mproductsInfo current at click time and is anchored to
                // the bottom of the screen.
                CheckGoodsNumPopupWindow checkGoodsNumPopupWindow = new CheckGoodsNumPopupWindow(getApplicationContext(), v, mproductsInfo);
                checkGoodsNumPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;

//            上架产品点击
            case R.id.btn_shelf_on:
                // Passes mProductId, which the detail response sets, on to the confirm window.
                showPutupCheckwindow(v, mProductId);
                break;
            //备货按钮
            case R.id.btn_StockUp:
                // Opens the same popup as the stock-up list button, with the extra true argument.
                CheckGoodsNumPopupWindow checkGoodsNumPopupWindow1 = new CheckGoodsNumPopupWindow(getApplicationContext(), v, mproductsInfo, true);
                checkGoodsNumPopupWindow1.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;

            //商品详情点击事件
            case R.id.line_goods_detail:

                // Each tab case does the same three things. It selects its own header and
                // underline and shows its content. It deselects the other two headers, makes their
                // underlines INVISIBLE so they keep their space, and sets their contents to GONE.
                tv_goods_detail.setSelected(true);
                tv_goods_detail_line.setVisibility(View.VISIBLE);
                webView_goods_content.setVisibility(View.VISIBLE);

                tv_goods_parameters.setSelected(false);
                tv_goods_parameters_line.setVisibility(View.INVISIBLE);
                line_parameters.setVisibility(View.GONE);

                goods_comment.setSelected(false);
                goods_comment_line.setVisibility(View.INVISIBLE);
                list_comment.setVisibility(View.GONE);

                break;

            //商品参数点击事件
            case R.id.line_goods_parameters:

                // Parameters tab: only line_parameters is shown.
                tv_goods_detail.setSelected(false);
                tv_goods_detail_line.setVisibility(View.INVISIBLE);
                webView_goods_content.setVisibility(View.GONE);

                tv_goods_parameters.setSelected(true);
                tv_goods_parameters_line.setVisibility(View.VISIBLE);
                line_parameters.setVisibility(View.VISIBLE);

                goods_comment.setSelected(false);
                goods_comment_line.setVisibility(View.INVISIBLE);
                list_comment.setVisibility(View.GONE);

                break;

            //评论点击
            case R.id.line_goods_comment:

                // Comments tab: only the comment list is shown.
                tv_goods_detail.setSelected(false);
                tv_goods_detail_line.setVisibility(View.INVISIBLE);
                webView_goods_content.setVisibility(View.GONE);

                tv_goods_parameters.setSelected(false);
                tv_goods_parameters_line.setVisibility(View.INVISIBLE);
                line_parameters.setVisibility(View.GONE);

                goods_comment.setSelected(true);
                goods_comment_line.setVisibility(View.VISIBLE);

                list_comment.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
    }

    /**
     * Url请求商品详情
     */
    private void loadGoodsDetail() {

        // Without a logged-in user no request is sent, and the screen keeps its unfilled layout.
        UserInfo mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (mUserInfo != null) {
            HashMap<String, String> header = new HashMap<>();
            // Every request in this class sends the same four session values taken from the user.
            // This one adds productId from mGoodsId.
            header.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            header.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            header.put("sysToken", mUserInfo.getSysToken());
            header.put("userType", String.valueOf(mUserInfo.getIsService()));
            header.put("productId", String.valueOf(mGoodsId));

            VolleyRequest.RequestPost(this, "https://www.shop.example/api/product/product-detail", "goodsDetail", header, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean returns false when "success" is missing. That case falls
                        // through to the else branch, which toasts the "info" text.
                        if (jsonObject.optBoolean("success")) {
                            mData = jsonObject.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // optString returns "" when "data" is absent, and Gson parses an empty
                            // string to null. In that case the null check below skips all UI
                            // updates.
                            mgoodsDetailInfo = gson.fromJson(mData, GoodsDetailInfo.class);
                            if (mgoodsDetailInfo != null) {
//                                使用产品信息设置UI
                                setData();
                                // The product id is taken from the parsed detail, not from
                                // mGoodsId.
                                mProductId = mgoodsDetailInfo.getId();
//                                创建产品体
                                mproductsInfo = gson.fromJson(mData, ProductsInfo.class);
                            }
                            Log.d("+++", "onMySuccess: " + mData);
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(GoodsDetailActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON only prints the stack trace, and the
                        // screen stays unfilled.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(GoodsDetailActivity.this, "interNetError", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * 分享
     */
    @Override
    public void showShare(String shareUrl, String shareTitle, String shareImg, String shareComment) {
        // Builds the one-key share dialog from the passed values and shows it over this activity.
        OnekeyShare oks = new OnekeyShare();
//        关闭sso授权
        oks.disableSSOWhenAuthorize();
//        分享title
        oks.setTitle(shareTitle);
//        分享url
        oks.setTitleUrl(shareUrl);

//        分享图片
        oks.setImageUrl(shareImg);

//        分享文本
        oks.setText(shareUrl);
//        分享链接
        oks.setUrl(shareUrl);

//        分享评论
        oks.setComment(shareImg);

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));

        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

// 启动分享GUI
        oks.show(this);
    }

    /**
     * 上下架提示选择窗口
     * @param v
     */
    private void showPutupCheckwindow(View v, final int mProdcutIds) {
        // The prompt text followed by the two button labels.
        final String[] messages = new String[]{"是否确认上架该商品", "确定", "取消"};
        PutupGoodsWindow putupWindow = new PutupGoodsWindow(GoodsDetailActivity.this, v, mProdcutIds,
                new PutupGoodsWindow.ResultListener() {
                    @Override
                    public void onchecked(int isSuccess, View v) {
                        // Whatever isSuccess holds, the callback sends a put-on-shelf request with
                        // state 1 for the loaded product's id, unless the detail is still null.
                        if (mgoodsDetailInfo == null) {return;}
                        operationProducts(String.valueOf(mgoodsDetailInfo.getId()), 1);

                    }
                },
                messages);
        putupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 商品上下架
     * @param productIds 商品ID组
     * @param state      商品 上/下 架
     */
    private void operationProducts(final String productIds, final int state) {
        UserInfo mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();

        if (mUserInfo != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            headers.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            headers.put("sysToken", mUserInfo.getSysToken());
            headers.put("userType", String.valueOf(mUserInfo.getIsService()));
            headers.put("state", String.valueOf(state));
            // productIds is sent as a string. From showPutupCheckwindow it is a single id.
            headers.put("productIds", productIds);
            VolleyRequest.RequestPost(this, "https://www.shop.example/api/product/operation-product", "operationProducts", headers, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            // State 0 only shows a toast. State 1 shows a toast and then closes
                            // this detail screen.
                            switch (state) {
                                case 0:
                                    Toast.makeText(GoodsDetailActivity.this, "商品下架成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    Toast.makeText(GoodsDetailActivity.this, "商品上架成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                            }
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(GoodsDetailActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(GoodsDetailActivity.this, "networkError", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 请求当前商品的评论
     * @param pageIndex
     */
    private void loadComment(int pageIndex) {
        // With no logged-in user the refresh indicator is stopped at once, so the list is not left
        // in its refreshing state.
        UserInfo mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (mUserInfo == null) {
            list_comment.onRefreshComplete();
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        headers.put("sysToken", mUserInfo.getSysToken());
        headers.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        headers.put("userType", String.valueOf(mUserInfo.getIsService()));
        // The page number is sent under startIndex. For example, the third page sends startIndex 3
        // with pageSize 20.
        headers.put("startIndex", String.valueOf(pageIndex));
        headers.put("pageSize", String.valueOf(pageSize));
        headers.put("productId", String.valueOf(mGoodsId));
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop.example/api/product/list-product-comments", "goodsComment", headers, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        // serializeNulls keeps keys with null values when each map is turned back
                        // into JSON by the toJson call below.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // data.list is read through org.json, turned back into a string and parsed
                        // by Gson into a list of maps. A missing "data" or "list" throws
                        // JSONException, and the catch then rolls the page number back.
                        List<Map> mList = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                        if (!mList.isEmpty()) {
                            for (Map map : mList) {

                                // Each map is written back to JSON and then parsed as a
                                // CommentInfo.
                                CommentInfo commentInfo = gson.fromJson(gson.toJson(map), CommentInfo.class);
                                // contains relies on CommentInfo.equals to skip a comment that is
                                // already in the list, such as one seen on an earlier page.
                                if (!mCommentList.contains(commentInfo)) {
                                    mCommentList.add(commentInfo);
                                }
                            }

                            // The adapter is notified once, after the whole page has been added.
                            mCommentAdapter.notifyDataSetChanged();

                        } else {
                            // An empty page means there are no more comments, so the pull-up's
                            // increment is undone. If page 3 comes back empty, pageIndex returns
                            // to 2.
                            Toast.makeText(getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            GoodsDetailActivity.this.pageIndex--;
                        }
                    } else {
                        String info = jsonObject.optString("info");
                        if (info != null) {
                            Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                        }
                        // A failure reported by the server also undoes the increment.
                        GoodsDetailActivity.this.pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is treated like a failed page.
                    GoodsDetailActivity.this.pageIndex--;
                }
                // Stops the refresh indicator on every path that reaches this point, whether or
                // not the page loaded.
                list_comment.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(GoodsDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                // A network error undoes the increment as well, then stops the indicator.
                GoodsDetailActivity.this.pageIndex--;
                list_comment.onRefreshComplete();
            }
        });
    }
}
