/*
 * Lists members with alphabetical section headers and implements SectionIndexer for letter lookup.
 * getView shows the sort letter above a row only when that row is the first one whose sort letter
 * starts with the same character. The list therefore needs to be grouped by letter for each header
 * to appear once. Rows reuse their views through a ViewHolder stored as the view's tag.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer{
	private List<VipInfo> list = null;
	private Context mContext;

	public SortAdapter(Context mContext, List<VipInfo> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<VipInfo> list){
		// Replaces the list and redraws right away.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final VipInfo mContent = list.get(position);
		// A view is inflated only when none is recycled, and a recycled view carries its
		// ViewHolder in its tag.
		if (view == null) {
			//根据自定义的Item布局加载布局
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.member_list_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.member_name_text);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.regist_time = (TextView) view.findViewById(R.id.regist_time);
			viewHolder.member_photo = (ImageView) view.findViewById(R.id.member_photo);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		String remarkName = "";

		// The remark name is shown first, then the WeChat name, and an empty string when neither
		// is set.
		if(!TextUtils.isEmpty(mContent.getRemarkName())){
			remarkName = mContent.getRemarkName();
		}else if(!TextUtils.isEmpty(mContent.getWxName())){
			remarkName = mContent.getWxName();
		}
		viewHolder.tvTitle.setText(remarkName);
		viewHolder.regist_time.setText(mContent.getCreateTime());
		if (mContent.getWxPic()!=null){
			ImageUtil.setImage(viewHolder.member_photo, mContent.getWxPic());
		} else {
			// Clearing the pending Glide load and the drawable stops a recycled row from showing
			// the previous member's photo.
			Glide.clear(viewHolder.member_photo);
			viewHolder.member_photo.setImageDrawable(null);
		}

		return view;

	}

	final static class ViewHolder {
		ImageView member_photo;
		TextView tvLetter;
		TextView tvTitle;
		TextView regist_time;
	}
	@Override
	public int getSectionForPosition(int position) {
		if(list.get(position).getSortLetters()!=null){
			// Returns the character code of the first sort letter, not an index.
			return list.get(position).getSortLetters().charAt(0);
		}else{
			return 0;
		}

	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the first row whose upper-cased first sort letter equals
		// section. Rows with a null sort letter are skipped, and -1 means no match.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			if(sortStr!=null) {
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		// Requires at least one non-blank character, because substring(0, 1) on an empty trimmed
		// string throws.
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}


	@Override
	public Object[] getSections() {
		return null;
	}
}
