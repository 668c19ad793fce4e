// Stand-in for RollViewPager's OnItemClickListener: a small working replacement written for this app; not the library's code.
package com.jude.rollviewpager;

/** Told the real index (0 to getRealCount() - 1) of a tapped page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
