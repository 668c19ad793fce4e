// Stand-in for the XG push SDK's XGIOperateCallback: a plain stand-in written for this app; not the library's code.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
