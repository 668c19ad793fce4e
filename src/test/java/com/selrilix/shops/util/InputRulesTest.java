package com.selrilix.shops.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** Rules that forms, lists and the member index rest on: e-mail check, date texts, pinyin sort letters. */
public class InputRulesTest {

    @Test
    public void emailCheckAcceptsAddressesAndRejectsTheRest() {
        assertTrue(VerifyUtil.checkEmail("li.ming@mail.example.com"));
        assertTrue(VerifyUtil.checkEmail("a_b+1@x-y.cn"));
        // A domain without a dot is rejected.
        assertFalse(VerifyUtil.checkEmail("li.ming@example"));
        assertFalse(VerifyUtil.checkEmail("li ming@example.com"));
        assertFalse(VerifyUtil.checkEmail("@example.com"));
        // There is no trimming, so a leading space fails the check.
        assertFalse(VerifyUtil.checkEmail(" li@example.com"));
        // null gives false rather than an exception.
        assertFalse(VerifyUtil.checkEmail(null));
        // the bargain list shows only the date part of each "date time" value
        assertArrayEquals(new String[]{"2020-01-01", "10:00:00"}, VerifyUtil.splitString("2020-01-01 10:00:00"));
        // Text with no space comes back as a single part holding all of it.
        assertEquals("2020-02-01", VerifyUtil.splitString("2020-02-01")[0]);
    }

    @Test
    public void dateTexts() {
        assertEquals("00:00", DateUtils.secToTime(0));
        // Under an hour the format is mm:ss: 899 s is 14 min 59 s.
        assertEquals("14:59", DateUtils.secToTime(899));
        // From an hour up the format is hh:mm:ss: 3605 s is 1 h 0 min 5 s.
        assertEquals("01:00:05", DateUtils.secToTime(3605));
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that set() leaves alone.
        c.clear();
        c.set(2020, Calendar.MARCH, 5, 18, 30);
        assertEquals("2020.03.05", DateUtils.DateToString(c.getTimeInMillis(), "yyyy.MM.dd"));
        assertEquals("2020-03-05", DateUtils.formatTime("2020-03-05 18:30:00"));
        // Text that cannot be parsed is returned unchanged.
        assertEquals("bad", DateUtils.formatTime("bad"));
        assertTrue(DateUtils.getNowTime("yyyyMMddHHmmss").matches("20\\d{12}"));
        // the settings screen tells an empty cache by "0"
        assertEquals("0", DataCleanManager.getFormatSize(0));
        // 1536 / 1024 = 1.5, always shown with two decimals.
        assertEquals("1.50KB", DataCleanManager.getFormatSize(1536));
        assertEquals("2.00MB", DataCleanManager.getFormatSize(2L * 1024 * 1024));
    }

    @Test
    public void pinyinFirstLettersGiveTheMemberIndex() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zs", parser.getSelling("张三"));
        assertEquals("lxm", parser.getSelling("李小明"));
        // first and last characters of GB2312 level 1, and letters next to the table bounds
        assertEquals("a", parser.getSelling("啊"));
        assertEquals("z", parser.getSelling("座"));
        assertEquals("ab", parser.getSelling("澳芭"));
        assertEquals("wx", parser.getSelling("王昔"));
        // non-Chinese text stays as it is, so it sorts under its own letter or under "#"
        assertEquals("Tom1", parser.getSelling("Tom1"));
        // Digits are kept and the Chinese character becomes its lowercase initial.
        assertEquals("1h", parser.getSelling("1号"));
        // GB2312 level-2 characters (sorted by radical, not pinyin) are kept and so go under "#"
        assertEquals("亍", parser.getSelling("亍"));
        // null gives an empty string, not an exception.
        assertEquals("", parser.getSelling(null));
        // searching "wx" finds 王小 by its initials
        assertTrue(parser.getSelling("王小").startsWith("wx"));
    }
}
