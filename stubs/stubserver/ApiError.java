// Stands in for the app's server: an error answered in the envelope as {"code":code,"msg":msg}.
package stubserver;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
