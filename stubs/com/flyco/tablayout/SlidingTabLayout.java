// Stand-in for FlycoTabLayout's SlidingTabLayout: a small working replacement written for this app; not the library's code.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A scrolling row of tabs that follows a ViewPager: one tab per page, titled by the adapter's page
 * title; a tap turns the pager, and a page change selects its tab and scrolls it into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final CommonTabLayout mTabs;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new CommonTabLayout(context);
        mTabs.mFill = false;
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per page of the pager's adapter (set it first) and keeps tabs and pager in step. */
    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // With no adapter this stub makes no tabs, where the library's setViewPager throws
        // IllegalStateException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final CharSequence title = adapter.getPageTitle(i);
            entities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title == null ? "" : title.toString();
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mTabs.setTabData(entities);
        mTabs.setCurrentTab(viewPager.getCurrentItem());
        mTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabs.setCurrentTab(position);
                View tab = mTabs.getChildAt(position);
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
