// Stand-in for the vendored WeChat-pay helper (needs the WeChat app and the payment server): records each request
// and never reports it paid.
package sourceforge;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WxPayHelper {
    private static final List<String> requests = new ArrayList<>();

    public WxPayHelper(Context context) {
    }

    public void payFromUrl(String body, String pkgId, double fee, String userId, int payChannel, int orderType) {
        String request = "body=" + body + "&pkg_id=" + pkgId + "&fee=" + fee + "&user_id=" + userId
                + "&pay_channel=" + payChannel + "&order_type=" + orderType;
        synchronized (requests) {
            requests.add(request);
        }
        Log.i("WxPayHelper", "unpaid: " + request);
    }

    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
