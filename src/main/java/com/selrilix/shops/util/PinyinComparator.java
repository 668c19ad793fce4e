/*
 * Orders VipInfo entries by their sort letter, placing "@" before every other letter and "#" after
 * every other letter.
 */
package com.selrilix.shops.util;

import com.selrilix.shops.entity.VipInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<VipInfo> {

    @Override
    public int compare(VipInfo o1, VipInfo o2) {
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters() == null || o2.getSortLetters() == null) {
            // If either letter is null the result is 1, whichever argument is the null one.
            return 1;
        }
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // Trace: "@" vs "B" returns -1 here; "#" vs "B" passes this check and returns 1 at the
        // next; "A" vs "B" passes both and falls through to plain string order.
        if (!o1.getSortLetters().equals("@") && !o2.getSortLetters().equals("#")) {

        } else {
            return -1;
        }
        if (!o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("@")) {

        } else {
            return 1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }

}
