/*
 * Builds one CommonTypeFragment page per TypeInfo.ListBean in a ViewPager and titles it with the
 * bean's name. Each new fragment gets the today-task flag passed to the constructor. It also gets
 * a callback that relays onStartActivityForResult to the adapter's own Callback, so the host
 * starts activities for results on the pages' behalf.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selrilix.shops.teashops.entity.TypeInfo;
import com.selrilix.shops.teashops.fragment.CommonTypeFragment;

import java.util.List;

public class HeadLineAdapter extends FragmentStatePagerAdapter {

    private final List<TypeInfo.ListBean> mList;
    private Callback mCallback;
    private boolean mIsTodayTask;

    public HeadLineAdapter(FragmentManager fm, List<TypeInfo.ListBean> list,boolean isTodayTask) {
        super(fm);
        mList = list;
        mIsTodayTask = isTodayTask;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may call getItem again for a page it destroyed, so the flag
        // and callback are set on every new instance.
        CommonTypeFragment fragment = CommonTypeFragment.getInstance(mList.get(position));
        fragment.setTodayTask(mIsTodayTask);
        fragment.setCallback(new CommonTypeFragment.Callback() {
            @Override
            public void onStartActivityForResult(Intent intent, int requestCode) {
                // mCallback is read at relay time; when none is set, the request is dropped.
                if (mCallback != null) {
                    mCallback.onStartActivityForResult(intent, requestCode);
                }
            }
        });
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. getItem and getPageTitle index the list without a check
        // and are only asked for positions below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onStartActivityForResult(Intent intent, int requestCode);
    }
}
