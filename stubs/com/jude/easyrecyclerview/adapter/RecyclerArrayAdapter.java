// Stand-in for EasyRecyclerView's RecyclerArrayAdapter: a small working replacement written for this app; not the library's code.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list-backed RecyclerView adapter: header rows (addHeader), the data rows built by the subclass's
 * OnCreateViewHolder, and, while there is data, a footer showing the "more", "no more" or error
 * layout. Showing the "more" footer asks its listener for the next page; stopMore shows "no more",
 * pauseMore shows the error layout, and only resumeMore turns "more" back on.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    /** A header row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private static final int TYPE_FOOTER = -1000, TYPE_HEADER = -2000;
    private static final int STATE_MORE = 1, STATE_NO_MORE = 2, STATE_ERROR = 3;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> mHeaders = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private int mMoreRes, mNoMoreRes, mErrorRes, mState;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMoreListener mMoreListener;
    private OnErrorListener mErrorListener;
    private FrameLayout mFooter;
    private boolean mMoreAsked;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of the data row at position; all rows share one type unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        mObjects.add(object);
        dataChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        // An empty addAll keeps the "more" footer and lets it ask again when next bound, where the
        // library shows "no more" instead.
        dataChanged();
    }

    public void addAll(T[] items) {
        if (items != null) mObjects.addAll(Arrays.asList(items));
        dataChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        dataChanged();
    }

    public void clear() {
        mObjects.clear();
        dataChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        return mObjects;
    }

    /** The number of data rows. */
    public int getCount() {
        return mObjects.size();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        mMoreRes = res;
        mLoadMoreListener = listener;
        setState(STATE_MORE);
    }

    public void setMore(int res, OnMoreListener listener) {
        mMoreRes = res;
        mMoreListener = listener;
        setState(STATE_MORE);
    }

    public void setNoMore(int res) {
        mNoMoreRes = res;
    }

    public void setError(int res, OnErrorListener listener) {
        mErrorRes = res;
        mErrorListener = listener;
    }

    /** Shows the "no more" footer; no further pages are asked for until resumeMore. */
    public void stopMore() {
        setState(STATE_NO_MORE);
    }

    /** Shows the error footer. */
    public void pauseMore() {
        setState(STATE_ERROR);
    }

    /** Shows the "more" footer again; the next page is asked for when it is next shown. */
    public void resumeMore() {
        setState(STATE_MORE);
    }

    private void dataChanged() {
        mMoreAsked = false;
        notifyDataSetChanged();
    }

    private void setState(int state) {
        mState = state;
        mMoreAsked = false;
        if (mFooter != null) showFooter(false);
    }

    private boolean hasFooter() {
        return !mObjects.isEmpty() && (mMoreRes != 0 || mNoMoreRes != 0 || mErrorRes != 0);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) return TYPE_HEADER - position;
        int dataPosition = position - mHeaders.size();
        if (dataPosition < mObjects.size()) return getViewType(dataPosition);
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            mFooter = new FrameLayout(parent.getContext());
            mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            for (int res : new int[]{mMoreRes, mNoMoreRes, mErrorRes}) {
                mFooter.addView(res == 0 ? new View(parent.getContext()) : inflater.inflate(res, mFooter, false));
            }
            mFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mState == STATE_MORE && mMoreListener != null) mMoreListener.onMoreClick();
                    if (mState == STATE_ERROR && mErrorListener != null) mErrorListener.onErrorClick();
                }
            });
            return new BaseViewHolder(mFooter);
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(mHeaders.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            showFooter(true);
        } else if (viewType <= TYPE_HEADER) {
            mHeaders.get(position).onBindView(holder.itemView);
        } else {
            holder.mOwner = this;
            holder.setData(mObjects.get(position - mHeaders.size()));
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int dataPosition = holder.getAdapterPosition() - mHeaders.size();
                        if (dataPosition >= 0 && mItemClickListener != null) mItemClickListener.onItemClick(dataPosition);
                    }
                });
            }
        }
    }

    /**
     * Shows the layout of the current state. When the footer is shown (bound), "more" asks its
     * listener once for the next page and the error layout tells its listener.
     */
    private void showFooter(boolean bound) {
        for (int i = 0; i < mFooter.getChildCount(); i++) {
            mFooter.getChildAt(i).setVisibility(i + 1 == mState ? View.VISIBLE : View.GONE);
        }
        if (!bound) return;
        if (mState == STATE_MORE && !mMoreAsked && !mObjects.isEmpty()) {
            mMoreAsked = true;
            mFooter.post(new Runnable() {
                @Override
                public void run() {
                    if (mState != STATE_MORE) return;
                    if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
                    if (mMoreListener != null) mMoreListener.onMoreShow();
                }
            });
        } else if (mState == STATE_ERROR && mErrorListener != null) {
            mFooter.post(new Runnable() {
                @Override
                public void run() {
                    if (mState == STATE_ERROR) mErrorListener.onErrorShow();
                }
            });
        }
    }
}
