/*
 * Base for POST requests that carry a URL and a RequestParams set. buildDeviceInfo assembles a
 * JSON snapshot of the SDK version, the host app's version and package, the Android SDK level, and
 * the device build fields, all read through Captcha's context.
 */
package app.http;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.dortefen.xxzl.vcode.Captcha;

import net.jalvovia.HttpRequest;

import org.json.JSONObject;

public abstract class ProtocolRequest extends HttpRequest {

	public String url;
	public RequestParams params = new RequestParams();
	
	public ProtocolRequest(String url) {
		this.url = url;
	}

	@Override
	public String getUrl(){
		return url;
	}
	
	@Override
	public String getMethod() {
		return "POST";
	}

	 /**
     * 载入设备信息(采集到的),放在jsonObject中
     * @return json对象,出错时返回空对象
     */
    public JSONObject buildDeviceInfo() {

		JSONObject jsonObject = new JSONObject();
		// Fields are added in order; a failure at any step abandons the whole object.
		try {
			// The SDK version is a fixed string here, not read from the package.
			jsonObject.put("sdkv", "3.1.10");

			PackageInfo packageInfo = Captcha.getContext().getPackageManager().
							getPackageInfo(Captcha.getContext().getPackageName(), 0);
			// versionName comes from the host app's package, looked up by its own package name
			// with flags 0.
			jsonObject.put("appv", packageInfo.versionName);

			jsonObject.put("osv", Build.VERSION.SDK_INT);

			String packageName = Captcha.getContext().getPackageName();
			jsonObject.put("packname", packageName);

			jsonObject.put("devmodel", Build.MODEL);
			jsonObject.put("manufature", Build.MANUFACTURER);
			jsonObject.put("product", Build.PRODUCT);
			jsonObject.put("display", Build.DISPLAY);

			jsonObject.put("clienttype", 3);

		} catch(Throwable e) {
			e.printStackTrace();
			return new JSONObject();
		}

		return jsonObject;
    }
}
