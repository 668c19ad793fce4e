/*
 * Feeds a list of payment-method labels to a list widget, turning each label into a freshly built
 * PaymentWayView.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrilix.shops.views.PaymentWayView;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<String> mTexts;
	
	public PayWayAdapter(List<String> mTexts, Context mContext) {
		super();
		this.mTexts = mTexts;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Throws if the list given to the constructor was null, although getView checks for null.
		return mTexts.size();
	}

	@Override
	public Object getItem(int position) {
		return mTexts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is never reused, so no state carries
		// over between rows.
		PaymentWayView mWayView = new PaymentWayView(mContext);
		if(mTexts != null && mTexts.size() > 0){
			mWayView.setData(mTexts.get(position));
		}
		return mWayView;
	}

}
