// Stands in for the app's server: sign-in routes (SMS code, register, log in, reset password).
package stubserver;

import java.util.Random;

class AuthRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store store = s.store;

        s.post("api/auth/reqSmsCode", r -> {
            String mobile = r.required("mobile");
            boolean known = store.userByMobile(mobile) != null;
            if ("REG".equals(r.param("verifyType")) && known) throw new ApiError(400, "该手机号已注册");
            if ("FORGOT_PASS".equals(r.param("verifyType")) && !known) throw new ApiError(400, "该手机号未注册");
            store.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });

        s.post("api/auth/reg", r -> {
            String mobile = r.required("mobile");
            checkCode(store, mobile, r.required("verifyCode"));
            if (store.userByMobile(mobile) != null) throw new ApiError(400, "该手机号已注册");
            User u = new User();
            u.id = store.newId();
            u.mobile = mobile;
            u.username = r.required("username");
            u.password = r.required("password");
            store.users.put(u.id, u);
            store.smsCodes.remove(mobile);
            r.newToken = store.newToken(u);
            return u;
        });

        s.post("api/auth/login", r -> {
            User u = store.userByMobile(r.required("u"));
            if (u == null) throw new ApiError(400, "用户不存在");
            if (!u.password.equals(r.param("p"))) throw new ApiError(400, "密码错误");
            r.newToken = store.newToken(u);
            return u;
        });

        s.post("api/auth/resetPass", r -> {
            String mobile = r.required("mobile");
            User u = store.userByMobile(mobile);
            if (u == null) throw new ApiError(400, "该手机号未注册");
            checkCode(store, mobile, r.required("verifyCode"));
            u.password = r.required("newPassword");
            store.smsCodes.remove(mobile);
            return null;
        });
    }

    private static void checkCode(Store store, String mobile, String code) {
        if (!code.equals(store.smsCodes.get(mobile))) throw new ApiError(400, "验证码错误");
    }
}
