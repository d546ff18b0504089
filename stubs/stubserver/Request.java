// Stands in for the app's server: one request as the route handlers see it.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    /** One uploaded file part. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        public Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public String method;
    /** Path after the double prefix, e.g. "api/activity/12". */
    public String path;
    /** Query, form and multipart text parameters. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Path variables of the matched route, e.g. id of "api/activity/{id}". */
    public final Map<String, String> vars = new HashMap<>();
    /** Multipart file parts by field name, in the order sent. */
    public final Map<String, List<Upload>> files = new LinkedHashMap<>();
    /** Raw body text (the JSON body of HttpJson calls). */
    public String body;
    public String token;
    /** Signed-in user from the token, or null. */
    public User user;
    /** Token to send back in the HEADER_SECURITY_TOKEN response header, if any. */
    public String newToken;

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be present and non-empty; otherwise code 400. */
    public String required(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数 " + name);
        return v;
    }

    public String var(String name) {
        return vars.get(name);
    }

    public List<Upload> files(String name) {
        List<Upload> list = files.get(name);
        return list == null ? new ArrayList<Upload>() : list;
    }

    /** The signed-in user; code 410 when the token is unknown. */
    public User me() {
        if (user == null) throw new ApiError(410, "登录已失效，请重新登录");
        return user;
    }

    /** The page of the list that the page and pageSize parameters name (page 1 of 10 when absent). */
    public <T> List<T> page(List<T> all) {
        int size = param("pageSize") == null ? 10 : Integer.parseInt(param("pageSize"));
        int from = Math.max(0, (param("page") == null ? 1 : Integer.parseInt(param("page"))) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
