// Stands in for the app's server: a user account, serialized the way the app parses model.user.UserBean.
package stubserver;

import com.alibaba.fastjson.annotation.JSONField;

public class User {
    public String id;
    public String mobile;
    public String username;
    @JSONField(serialize = false)
    public String password;
    public String gender = "NOTSET";
    public String personalSign;
    public String hobby;
    public String email;
    public String birthDate;
    public String height;
    public String weight;
    public String address;
    /** Picture shape: url_280_280, rawAccessUrl, scaleAccessUrl; null until an avatar is uploaded. */
    public Object avatar;
}
