/*
 * Shows a list of product groups fetched from the shared-product endpoint and lets the user put
 * products on or take them off the shelf, one at a time or in bulk. preInitData sets up the list
 * and adapter, wires the adapter's per-item callbacks and starts the first load. onRefresh is the
 * single reload path, used after searching, after pull-to-refresh and after most successful shelf
 * changes. What each request carries depends on the login user type: boss and supplier accounts
 * send cost and sale prices with a put-away, while isDistributorOne and isDistributorTwo accounts
 * send only ids. Selection lives on each ProductsInfo; the select-all button sets it and the bulk
 * put-away reads it.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.purchase.StockUpListActivity;
import com.selrilix.shops.adapter.BottomItemDecoration;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.RepertoryShareAdapter;
import com.selrilix.shops.teashops.callback.OnRepertoryCallback;
import com.selrilix.shops.teashops.entity.RepertoryProductBean;
import com.selrilix.shops.teashops.widget.pop.RepertoryStockPopupWindow;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * 共享库存
 */

public class RepertoryShareActivity extends BaseBusActivity {

  /**
   * Every load requests page 1 with this size, so at most this many entries come back and no later
   * page is ever fetched.
   */
  private static final int mPageSize = 200;
  @BindView(R.id.llyt_search_bar)
  LinearLayout llytSearchBar;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_apply)
  TextView ivApply;
  @BindView(R.id.rlyt_title_bar)
  RelativeLayout rlytTitleBar;
  @BindView(R.id.et_search_keyword)
  EditText etSearchKeyword;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.rv_product_list)
  EasyRecyclerView rvProductList;
  @BindView(R.id.tv_select_all)
  TextView tvSelectAll;
  @BindView(R.id.tv_one_key_putaway)
  TextView tvOneKeyPutaway;
  @BindView(R.id.llyt_function)
  LinearLayout llytFunction;
  private RepertoryShareAdapter mProductAdapter;
  /**
   * Reset to 1 on every refresh; nothing here advances it.
   */
  private int mPageIndex = 1;
  private boolean mIsNoMore = false;

  /**
   * Changed only by the search button, after trimming, and sent with every reload.
   */
  private String mProductName = ""; // 全部

  /**
   * Current state of the select-all toggle, kept in step with tvSelectAll's label.
   */
  private boolean mIsSelectAll = false;


  @Override
  protected int getContentViewResId() {
    return R.layout.activity_repertory_share;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tvTitle.setText("共享库存");
  }

  @Override
  protected void preInitData(@Nullable Bundle savedInstanceState) {
    // Without user info the screen closes before any list setup or request, since the user-type
    // checks below read mUserInfo.
    if (mUserInfo == null) {
      finish();
      return;
    }
    rvProductList.setLayoutManager(new LinearLayoutManager(mActivity));
    rvProductList.setRefreshingColorResources(R.color.text_color_primary_893E20);
    rvProductList.addItemDecoration(new BottomItemDecoration(2));
    mProductAdapter = new RepertoryShareAdapter(mActivity);
    mProductAdapter.setNoMore(R.layout.view_nomore);
    mProductAdapter.setOnRepertoryCallback(new OnRepertoryCallback() {
      @Override
      public void onPutAway(final boolean state, final ProductsInfo source, final ProductsInfo info) {

        // Boss and supplier accounts send prices only when putting away. A success reloads the
        // whole list, and user types that match neither branch send no request.
        if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())
                || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())) {

          String levelCostPrice = String.valueOf(info.getLevelCostPrice());
          String salePrice = String.valueOf(info.getSalePrice());
          String productId = String.valueOf(info.getId());

          String strLevelCostPrice;
          String strSalePrice;
          // For example, state true with levelCostPrice 10.0 and salePrice 20.0 sends "10.0" and
          // "20.0", while state false sends null for both prices.
          if (!state) {
            strLevelCostPrice = null;
            strSalePrice = null;
          } else {
            strLevelCostPrice = levelCostPrice;
            strSalePrice = salePrice;
          }
          HttpAgent.postRepertoryUpDownProduct(RepertoryShareActivity.this, productId, strLevelCostPrice, strSalePrice, state ? 1 : 0, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> response) {
              if (response.isSuccess()) {
                onRefresh();
              } else {
                showToast(response.getInfo());
              }
            }

            @Override
            public void onError(String message) {
              showToast(message);
            }
          });
        } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())
                || UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType())) {
          String productId = String.valueOf(info.getId());

          HttpAgent.postRepertoryUpDownProduct(RepertoryShareActivity.this, productId, null, null, state ? 1 : 0, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> response) {
              if (response.isSuccess()) {
                source.setState(state ? 1 : 0);
                mProductAdapter.notifyDataSetChanged();
              } else {
                showToast(response.getInfo());
              }
            }

            @Override
            public void onError(String message) {
              showToast(message);
            }
          });
        }
      }

      @Override
      public void onStock(ProductsInfo info) {
        // The popup is anchored to the bottom of the window that holds tvSelectAll.
        new RepertoryStockPopupWindow(getApplicationContext(), tvSelectAll, info).showAtLocation(tvSelectAll, Gravity.BOTTOM, 0, 0);
      }
    });
    rvProductList.setAdapterWithProgress(mProductAdapter);
    rvProductList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The call is qualified because a bare onRefresh() here would resolve to this listener's
        // own method and recurse.
        RepertoryShareActivity.this.onRefresh();
      }
    });

    onRefresh();
  }

  @OnClick({R.id.iv_back, R.id.iv_apply, R.id.tv_search, R.id.tv_select_all, R.id.tv_one_key_putaway})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_apply:
        startActivity(new Intent(this, StockUpListActivity.class));
        break;
      case R.id.tv_search:
        // Trimmed, so a box containing only spaces searches with an empty keyword, the same as the
        // default.
        mProductName = etSearchKeyword.getText().toString().trim();
        onRefresh();
        break;
      case R.id.tv_select_all:

        final List<RepertoryProductBean.ListBean> dataList = mProductAdapter.getAllData();
        // An empty or unloaded list leaves both the flag and the label unchanged.
        if (dataList != null && !dataList.isEmpty()) {
          mIsSelectAll = !mIsSelectAll;
          tvSelectAll.setText(mIsSelectAll ? "取消全选" : "全选");

          // Every product in every group is set to the new state, whatever it was before, so the
          // whole list ends up uniform.
          for (RepertoryProductBean.ListBean listBean : dataList) {
            for (ProductsInfo product : listBean.getProduct()) {
              product.setIsSelected(mIsSelectAll);
            }
          }
          mProductAdapter.notifyDataSetChanged();
        }
        break;
      case R.id.tv_one_key_putaway:
        final List<RepertoryProductBean.ListBean> dataList1 = mProductAdapter.getAllData();
        if (dataList1 != null && !dataList1.isEmpty()) {

          // Builds three parallel comma-separated strings whose entries line up by position. For
          // example, selected ids 5 and 9 with cost prices 10.0 and 12.5 and sale prices 20.0 and
          // 25.0 give "5,9", "10.0,12.5" and "20.0,25.0".
          StringBuffer strIds = new StringBuffer();
          StringBuffer strSalePrices = new StringBuffer();
          StringBuffer strLevelCostPrices = new StringBuffer();
          List<Integer> ids = new LinkedList<>();
          List<Double> levelCostPrices = new LinkedList<>();
          List<Double> salePrices = new LinkedList<>();

          // Collects the selected products in list order across all groups; the three lists grow
          // together, so index i always refers to one product.
          for (RepertoryProductBean.ListBean listBean : dataList1) {
            for (ProductsInfo product : listBean.getProduct()) {
              if (!product.isSelected()) {
                continue;
              }
              ids.add(product.getId());
              levelCostPrices.add(product.getLevelCostPrice());
              salePrices.add(product.getSalePrice());
            }
          }

          for (int i = 0; i < ids.size(); i++) {
            Integer id = ids.get(i);

            strIds.append(id);
            strLevelCostPrices.append(levelCostPrices.get(i));
            strSalePrices.append(salePrices.get(i));
            // A separator follows every entry except the last, so a single selection produces no
            // comma.
            if (i != ids.size() - 1) {
              strIds.append(",");
              strLevelCostPrices.append(",");
              strSalePrices.append(",");
            }
          }
          String productIds = strIds.toString();
          String strSalePrice = strSalePrices.toString();
          String strLevelCostPrice = strLevelCostPrices.toString();

          // With nothing selected the id string is empty and no request is sent.
          if (!TextUtils.isEmpty(productIds)) {

            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())
                    || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())) {

              // Bulk requests always use status 1, which puts the whole selection on the shelf;
              // this screen has no bulk take-down.
              HttpAgent.postRepertoryUpDownProduct(this, productIds, strLevelCostPrice, strSalePrice, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                @Override
                public void onSuccess(ResponseBean<String> response) {
                  if (response.isSuccess()) {
                    onRefresh();
                  } else {
                    showToast(response.getInfo());
                  }
                }

                @Override
                public void onError(String message) {
                  showToast(message);
                }
              });
            } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())
                    || UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType())) {

              // Unlike the single-item distributor path, a bulk success reloads the list instead
              // of patching local state.
              HttpAgent.postRepertoryUpDownProduct(this, productIds, null, null, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                @Override
                public void onSuccess(ResponseBean<String> response) {
                  if (response.isSuccess()) {
                    onRefresh();
                  } else {
                    showToast(response.getInfo());
                  }
                }

                @Override
                public void onError(String message) {
                  showToast(message);
                }
              });
            }
          }
        }
        break;
    }
  }


  /**
   * Replaces the whole list with page 1 for the current keyword.
   */
  private void onRefresh() {
    mPageIndex = 1;
    HttpAgent.getShareProductList(this, mProductName, mPageIndex, RepertoryShareActivity.mPageSize, new HttpAgent.OnHttpAgentCallback<ResponseBean<RepertoryProductBean>>() {
      @Override
      public void onSuccess(ResponseBean<RepertoryProductBean> response) {
        // A failed response keeps the current list on screen and only shows the message.
        if (!response.isSuccess()) {
          showToast(response.getInfo());
          return;
        }
        // A response with no data or no list clears what is shown.
        if (response.getData() == null || response.getData().getList() == null) {
          mProductAdapter.clear();
          mProductAdapter.notifyDataSetChanged();
          return;
        }

        mProductAdapter.clear();
        mProductAdapter.addAll(response.getData().getList());
        mProductAdapter.notifyDataSetChanged();
        // Resets the toggle so that the next select-all tap selects items instead of clearing
        // them.
        mIsSelectAll = false;
        tvSelectAll.setText("全选");
      }

      @Override
      public void onError(String message) {
        showToast(message);
      }
    });
  }

}
