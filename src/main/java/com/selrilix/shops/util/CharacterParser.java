package com.selrilix.shops.util;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排序，用各声母起始区位码查表。
 * 一级汉字转成小写首字母，其他字符（字母、数字、二级汉字等）原样保留，
 * 例如 "张三a" -> "zsa"。
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** 各首字母第一个汉字的 GB2312 编码（啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝） */
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** 一级汉字最后一个（座）之后 */
    private static final int END = 0xD7FA;
    private static final CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    /** 整个字符串的拼音首字母串；null 给 "" */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(firstLetter(chs.charAt(i)));
        }
        return sb.toString();
    }

    private char firstLetter(char ch) {
        // ASCII letters, digits and punctuation pass through unchanged.
        if (ch < 0x80) {
            return ch;
        }
        byte[] bytes = String.valueOf(ch).getBytes(GB2312);
        // Characters GB2312 cannot encode come out as a single replacement byte, so they are kept
        // as is.
        if (bytes.length != 2) {
            return ch;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        // Two-byte codes below the first entry (symbols) or from END on (level-2 hanzi) are kept
        // as is.
        if (code < CODES[0] || code >= END) {
            return ch;
        }
        // Scans down to the largest start that is not above code. For example, 0xB0C5 stops at i=1
        // and gives 'b'.
        int i = CODES.length - 1;
        while (code < CODES[i]) {
            i--;
        }
        return LETTERS.charAt(i);
    }
}
