package com.selrilix.shops.teashops;

/**
 * teashops 页面间共用的状态
 */
public class Constants {
    /**
     * 粉丝列表时间栏显示哪项（FansActivity 写，FansListViewHolder 读）：
     * 0 最新关注，1-3 对应三个排序栏（3 也是“全部”页）。
     */
    public static int fanViewtype = 0;
}
