package com.app.sportsocial.model.pay;

import com.app.sportsocial.model.Extra;

/**
 * Answer to a pay request; ext carries the Alipay order string or the WeChat request.
 */
public class Pay {

    private Extra ext;

    public Extra getExt() {
        return ext;
    }

    public void setExt(Extra ext) {
        this.ext = ext;
    }
}
