package task;

/**
 * Code and message of a storage server reply; code 0 is success.
 */
public class ApiResult {
    public int code = -1;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
