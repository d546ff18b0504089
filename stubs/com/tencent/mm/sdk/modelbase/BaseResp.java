// Stand-in for the WeChat SDK's BaseResp: the answer the WeChat client hands back.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
