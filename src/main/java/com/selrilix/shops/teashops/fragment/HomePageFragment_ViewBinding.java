/*
 * Binds a HomePageFragment's home screen views from its inflated layout. These are a banner pager,
 * a grid, two recycler views, five list views, three more labels, a search icon, a scroll view, a
 * title bar, a refresh layout and six section titles. The three more labels also get a click
 * handler that forwards to the fragment's onViewClicked. unbind nulls the same 22 fields, detaches
 * the three handlers, and may run only once.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.MyGridView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * The three clickable views are also held here, because unbind clears the fragment's fields
   * first and still needs these references to remove the listeners.
   */
  private View tvTeatourMoreView;

  private View tvTeashoolMoreView;

  private View tvTeaspaceMoreView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the typed field, and
    // the same object then gets the listener.
    View view;
    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mHomeGridview = Utils.findRequiredViewAsType(source, R.id.home_gridview, "field 'mHomeGridview'", MyGridView.class);
    target.mRvPoster = Utils.findRequiredViewAsType(source, R.id.rv_poster, "field 'mRvPoster'", EasyRecyclerView.class);
    target.mLvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'mLvVideo'", ListView.class);
    target.mLvTeaTour = Utils.findRequiredViewAsType(source, R.id.lv_tea_tour, "field 'mLvTeaTour'", ListView.class);
    target.mLvArticle = Utils.findRequiredViewAsType(source, R.id.lv_article, "field 'mLvArticle'", ListView.class);
    target.mRvTeabook = Utils.findRequiredViewAsType(source, R.id.rv_teabook, "field 'mRvTeabook'", EasyRecyclerView.class);
    target.mLvTeabookBottom = Utils.findRequiredViewAsType(source, R.id.lv_teabook_bottom, "field 'mLvTeabookBottom'", ListView.class);
    target.mLvTeaSpace = Utils.findRequiredViewAsType(source, R.id.lv_tea_space, "field 'mLvTeaSpace'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_teatour_more, "field 'mTvTeatourMore' and method 'onViewClicked'");
    target.mTvTeatourMore = Utils.castView(view, R.id.tv_teatour_more, "field 'mTvTeatourMore'", TextView.class);
    tvTeatourMoreView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All three labels share one handler, so onViewClicked must branch on the view it is given.
    view = Utils.findRequiredView(source, R.id.tv_teashool_more, "field 'mTvTeashoolMore' and method 'onViewClicked'");
    target.mTvTeashoolMore = Utils.castView(view, R.id.tv_teashool_more, "field 'mTvTeashoolMore'", TextView.class);
    tvTeashoolMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teaspace_more, "field 'mTvTeaspaceMore' and method 'onViewClicked'");
    target.mTvTeaspaceMore = Utils.castView(view, R.id.tv_teaspace_more, "field 'mTvTeaspaceMore'", TextView.class);
    tvTeaspaceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are only looked up and typed, with no listener attached here.
    target.mIvSearchBtn = Utils.findRequiredViewAsType(source, R.id.iv_search_btn, "field 'mIvSearchBtn'", ImageView.class);
    target.mSvAll = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'mSvAll'", ScrollView.class);
    target.rlytTitleBar = Utils.findRequiredViewAsType(source, R.id.rlyt_title_bar, "field 'rlytTitleBar'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvPosterTitle = Utils.findRequiredViewAsType(source, R.id.tv_poster_title, "field 'tvPosterTitle'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvTeaTourTitle = Utils.findRequiredViewAsType(source, R.id.tv_tea_tour_title, "field 'tvTeaTourTitle'", TextView.class);
    target.tvTeaBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_tea_book_title, "field 'tvTeaBookTitle'", TextView.class);
    target.tvTeaSpaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_tea_space_title, "field 'tvTeaSpaceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above fail on every later call.
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object lives on.
    target.mRpvViewpager = null;
    target.mHomeGridview = null;
    target.mRvPoster = null;
    target.mLvVideo = null;
    target.mLvTeaTour = null;
    target.mLvArticle = null;
    target.mRvTeabook = null;
    target.mLvTeabookBottom = null;
    target.mLvTeaSpace = null;
    target.mTvTeatourMore = null;
    target.mTvTeashoolMore = null;
    target.mTvTeaspaceMore = null;
    target.mIvSearchBtn = null;
    target.mSvAll = null;
    target.rlytTitleBar = null;
    target.mSmartRefreshLayout = null;
    target.tvPosterTitle = null;
    target.tvVideoTitle = null;
    target.tvArticleTitle = null;
    target.tvTeaTourTitle = null;
    target.tvTeaBookTitle = null;
    target.tvTeaSpaceTitle = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    tvTeatourMoreView.setOnClickListener(null);
    tvTeatourMoreView = null;
    tvTeashoolMoreView.setOnClickListener(null);
    tvTeashoolMoreView = null;
    tvTeaspaceMoreView.setOnClickListener(null);
    tvTeaspaceMoreView = null;
  }
}
