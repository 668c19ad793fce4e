// Stand-in for the UMS pay plugin's UnifyPayRequest: a plain stand-in written for this app; not the library's code.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    /** "01" WeChat, "02" Alipay, "03" UMS. */
    public String payChannel;
    public String payData;
}
