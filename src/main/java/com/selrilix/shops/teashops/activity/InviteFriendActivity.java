/*
 * Shows two tabbed pages, a poster page and a list page, in a pager with a tab strip, and closes
 * right away when there is no session user. preInitData fills the fragment and title lists at
 * matching positions, hands them to an inline pager adapter, then links the tab strip to the
 * pager.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.fragment.InviteListFragment;
import com.selrilix.shops.teashops.fragment.InvitePosterFragment;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseBusActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tlyt_tab)
    TabLayout tlytTab;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Index i of fragments is shown under the title at index i of titles, so both lists must grow
     * together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // mUserInfo is inherited; returning after finish keeps the pages from being built for a
        // screen that is closing.
        if (mUserInfo==null){
            finish();
            return;
        }
        fragments.add(InvitePosterFragment.newInstance());
        fragments.add(InviteListFragment.newInstance());
        titles.add("邀请海报");
        titles.add("邀请列表");
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Returns the same stored instance each time rather than creating a new one.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        vpContent.setAdapter(adapter);
        // Called after setAdapter so the tab strip takes its tab count and labels from
        // getPageTitle.
        tlytTab.setupWithViewPager(vpContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
