/*
 * Reads the server's app-configuration JSON carried in the wrapper and writes each recognised
 * section into persistent stores. parseConfig is the entry point: it stops early unless the
 * top-level code is 0, optionally caches the raw JSON, then walks the data object section by
 * section, handing tips, demotion switches, other data, protocol flags and domain lists to the
 * public helpers. Suggested accounts from the server are joined by cloud user id against the
 * wrapper's remembered accounts and biometric records, using the two find methods, before being
 * saved. Most sections write only the keys they find, so values from earlier runs stay when the
 * server omits a key; suggested accounts are the exception and are cleared when their key is
 * absent.
 */
package login.config;

import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.userinfo.RememberAccount;
import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AppConfigWrapperBean;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.model.SuggestAccountBean;
import com.dortefen.loginsdk.model.password.CompositeRule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigParser {

    /**
     * Log tag for failures inside individual sections, while whole-parse messages in parseConfig
     * use the "ConfigBean" tag.
     */
    public static final String TAG = "CommonValueParse";

    /**
     * 配置的回调
     */
    public interface ConfigCallback {
        void onFinish();
    }

    /**
     * Entry point for one config response; it returns nothing and reports failures only through
     * the log. shouldCache controls whether the raw JSON is stored before any section is parsed.
     */
    public static void parseConfig(AppConfigWrapperBean wrapperBean,
                                   boolean shouldCache) {
        // Both a missing wrapper and a wrapper with no server string end the parse before anything
        // is written.
        if (wrapperBean==null || wrapperBean.getConfigFromServer()==null) {
            LOGGER.d("ConfigBean", "ConfigBean parse error , jsonResult is null");
            return;
        }
        JSONObject jsonResult;
        try {
            jsonResult = new JSONObject(wrapperBean.getConfigFromServer());
            LOGGER.d("ConfigBean", jsonResult.toString());
            // getInt throws when "code" is missing or not numeric, which sends control to the
            // outer catch, so nothing is cached or stored.
            final int errorno = jsonResult.getInt("code");
            if (errorno == 0) {
                // The raw JSON is cached as soon as the code is 0, before any section is read, so
                // it stays cached even if a later section throws and aborts the rest.
                if(shouldCache){
                    ConfigStore.saveConfigJson(jsonResult.toString());
                }
            } else {
                LOGGER.d("ConfigBean", "ConfigBean parse error , jsonResult = " + jsonResult);
                return;
            }

            // A successful response without a "data" object keeps the cached JSON but changes no
            // individual setting.
            if(!jsonResult.has("data")) {
                return;
            }
            final JSONObject data = jsonResult.optJSONObject("data");
            if (data == null) {
                return;
            }

            //最近登录类型
            if(data.has("suggestLoginType")) {
                // optInt yields 0 when the value is not numeric, so a non-number here stores 0.
                ConfigStore.putInt("suggestLoginType", data.optInt("suggestLoginType"));
            }

            final boolean hasTypeRank = data.has("suggestLoginType");
            if (hasTypeRank) {
                // optJSONArray returns null when the value is not an array, so the rank list is
                // saved only when the value is a non-empty JSON array; elements that are not
                // numbers become 0 through optInt.
                final JSONArray typeRankJson = data.optJSONArray("suggestLoginType");
                if (typeRankJson != null && (typeRankJson.length() > 0)) {
                    try {
                        final List<Integer> typeRankList = new ArrayList<>();
                        for (int i = 0; i < typeRankJson.length(); i++) {
                            typeRankList.add(typeRankJson.optInt(i));
                        }
                        ConfigStore.saveLoginTypeRank(typeRankList);
                    } catch (Exception e) {
                        LOGGER.d(TAG, "parseOtherConfig:", e);
                    }
                }
            }

            //密码的规范
            if (data.has("passwordRules")) {
                // Rules are read only from passwordRules.compositeRules, and only when that array
                // is non-empty; otherwise the stored rules are left unchanged.
                final JSONObject rulesObject = data.optJSONObject("passwordRules");
                if (rulesObject != null && rulesObject.has("compositeRules")) {
                    final JSONArray rulesJsonArray = rulesObject.optJSONArray("compositeRules");
                    if (rulesJsonArray != null && (rulesJsonArray.length() > 0)) {
                        try {
                            ArrayList<CompositeRule> rules = new ArrayList<>();
                            CompositeRule rule;
                            JSONObject ruleJson;
                            for (int i = 0; i < rulesJsonArray.length(); i++) {
                                ruleJson = rulesJsonArray.optJSONObject(i);
                                if (ruleJson != null) {
                                    rule = new CompositeRule();
                                    try {
                                        // A rule whose decode throws is logged and left out, while
                                        // the remaining rules are still collected.
                                        rule.decode(ruleJson);
                                        rules.add(rule);
                                    } catch (Exception e) {
                                        LOGGER.d(TAG, "passwordRules e", e);
                                    }
                                }
                            }

                            // The list is saved even when every rule failed to decode, in which
                            // case an empty list replaces the stored rules.
                            ConfigStore.savePasswordRules(rules);
                        } catch (Exception e) {
                            LOGGER.d(TAG, "parseOtherConfig:", e);
                        }
                    }
                }
            }

            // 文案配置
            if (data.has("apptips")) {
                final JSONObject apptipsObject = data.optJSONObject("apptips");
                // parseAppTips itself returns when apptipsObject is null, which happens when
                // "apptips" is present but not an object.
                parseAppTips(apptipsObject);
            }

            // did保存
            if (data.has("did")) {
                // A null value is read as "", and saveDid ignores empty strings.
                String did = data.isNull("did") ? "" : data.optString("did");
                // With the value "" from a JSON null, saveDid ignores it, so the stored id keeps
                // its previous value.
                saveDid(did);
            }

            // 降级配置
            if (data.has("demote")) {
                final JSONObject demoteObject = data.optJSONObject("demote");
                // Like the other helper calls here, a non-object value gives null, and the helper
                // then writes nothing.
                parseDemote(demoteObject);
            }
            if (data.has("otherData")) {
                final JSONObject otherDataObject = data.optJSONObject("otherData");
                parseOtherData(otherDataObject);
            }

            if (data.has("protocolShow")) {
                final JSONObject objectShow = data.optJSONObject("protocolShow");
                parseProtocolShow(objectShow);
            }
            if (data.has("protocolentries")) {
                JSONArray entriesArray = data.optJSONArray("protocolentries");
            }

            // 添加domain到domainlist中
            if (data.has("domainList")) {
                // parseDomainList is wrapped in its own catch, so a failure there is logged and
                // the remaining sections still run.
                JSONArray domainArray = data.optJSONArray("domainList");
                try {
                    parseDomainList(domainArray);
                } catch (Exception e) {
                    LOGGER.d(TAG, "parseDomainList:", e);
                }

            }
            if (data.has("cookieConfig")) {
                JSONObject cookieObject = data.optJSONObject("cookieConfig");
                if (cookieObject != null) {
                    String cookieName = null;
                    String cookieDomain = null;
                    if(cookieObject.has("stCookieName")) {
                        cookieName = cookieObject.optString("stCookieName");
                    }

                    if (cookieObject.has("stDomains")) {
                        JSONArray domain = cookieObject.optJSONArray("stDomains");
                        if (domain != null && domain.length() > 0) {
                            // Only the first entry of stDomains is used; later domains are
                            // ignored.
                            cookieDomain = domain.optString(0);
                        }
                    }

                    // The cookie config is saved only when both a domain and a name are non-empty;
                    // the pair holds the domain first and the name second.
                    if (!TextUtils.isEmpty(cookieDomain) && !TextUtils.isEmpty(cookieName)) {
                        Pair<String, String> cookiePair = new Pair<>(cookieDomain, cookieName);
                        LoginConfig.saveCookieConfig(cookiePair);
                    }
                }
            }

            // 帮助
            if (data.has("helpCenterUrl")) {
                ConfigStore.putString("helper_center_url", data.optString("helpCenterUrl"));
            }

            // 添加海外手机切换和网络切换是否显示开关
            if (data.has("countryNetworkSwitch")) {
                ConfigStore.putBoolean("country_newetwork_switch", data.optBoolean("countryNetworkSwitch"));

            }

            // When this key is absent, the else branch stores an empty list. When it is present
            // but not an array, nothing is saved and the previous list remains.
            if (data.has("suggestAccountList")) {

                final JSONArray suggestAccountJsonListList = data.optJSONArray("suggestAccountList");
                if (suggestAccountJsonListList != null) {

                    final List<SuggestAccountBean> suggestAccountList = new ArrayList<>();
                    for (int i = 0; i < suggestAccountJsonListList.length(); i++) {

                        final JSONObject suggestAccountJson = suggestAccountJsonListList.optJSONObject(i);

                        if (suggestAccountJson != null) {

                            SuggestAccountBean suggestAccount = new SuggestAccountBean();
                            // Each server entry is decoded into a fresh bean before it is matched
                            // against local data.
                            suggestAccount.decode(suggestAccountJson);

                            // An entry with no remembered account for its cloud user id is
                            // dropped, so the saved list holds only accounts already known on this
                            // device.
                            RememberAccount rememberAccount = findUserInfoByUid(wrapperBean.getUserInfoBeans()
                                    , suggestAccount);
                            if (rememberAccount != null) {

                                // The remembered account's tickets are turned into one string and
                                // attached, so the saved suggestion carries its login ticket.
                                String ticketString = BeanUtils.ticketsToString(rememberAccount.tickets);
                                suggestAccount.setTicket(ticketString);

                                // 38: 生物识别登录
                                if (suggestAccount.getSuggestLoginType() == 38) {
                                    UserBiometricBean biometricBean = findBiometricByUid(wrapperBean.getUserBiometricBeans()
                                            , suggestAccount);
                                    if (biometricBean == null) {
                                        continue;
                                    }
                                    suggestAccount.setBiometricBean(biometricBean);
                                }
                                suggestAccountList.add(suggestAccount);
                            }
                        }
                    }
                    // The filtered list replaces the stored suggestions even when every entry was
                    // dropped and the list is empty.
                    ConfigStore.saveSuggestAccounts(suggestAccountList);
                }
            } else {
                ConfigStore.saveSuggestAccounts(new ArrayList<SuggestAccountBean>());
            }
        } catch (Exception e) {
            // Any exception not caught by an inner handler ends here and stops the remaining
            // sections, while writes already made by earlier sections stay in place.
            e.printStackTrace();
            LOGGER.d("ConfigBean", "ConfigBean parse exception ", e);
            return;
        }
    }


    /**
     * Null and empty ids are skipped, so a blank value never overwrites the stored id.
     */
    public static void saveDid(String did) {
        if (!TextUtils.isEmpty(did)) {
            AccountCountStore.saveDid(did);
        }
    }

    /**
     * Collects the non-empty domain strings into a HashSet, so duplicates collapse; for example
     * ["a","a",""] gives {"a"}. Nothing is saved for a null or empty array, or when every entry is
     * empty.
     */
    public static void parseDomainList(JSONArray domainArray) {
        if (domainArray != null && domainArray.length() > 0) {
            Set<String> currentDomainList = new HashSet<>();
            for (int j = 0; j < domainArray.length(); j++) {
                String domain = domainArray.optString(j);
                if (!TextUtils.isEmpty(domain)) {
                    currentDomainList.add(domain);
                }
            }

            if (currentDomainList.size() > 0) {
                LoginConfig.saveDomainList(currentDomainList);
            }
        }
    }

    /**
     * Each tip the server sends is copied into ConfigStore under a local key, and absent keys
     * leave earlier values unchanged. For most entries the local key differs from the server key,
     * so a new tip needs both names added here.
     */
    public static void parseAppTips(JSONObject apptipsObject) {
        if (apptipsObject == null) {
            return;
        }

        if (apptipsObject.has("VerifiyCodeTip")) {
            ConfigStore.putString("verifyCodeTip", apptipsObject.optString("VerifiyCodeTip"));
        }
        if (apptipsObject.has("PwdInput")) {
            ConfigStore.putString("pwdInput", apptipsObject.optString("PwdInput"));
        }
        if (apptipsObject.has("PwdTip")) {
            ConfigStore.putString("pwdTip", apptipsObject.optString("PwdTip"));
        }
        if (apptipsObject.has("LoginProtocol")) {
            ConfigStore.putString("loginProtocol", apptipsObject.optString("LoginProtocol"));
        }
        if (apptipsObject.has("RegProtocol")) {
            ConfigStore.putString("regProtocol", apptipsObject.optString("RegProtocol"));
        }

        if (apptipsObject.has("GateWayProtocol2")) {
            ConfigStore.putString("gatewayProtocol",
                    apptipsObject.optString("GateWayProtocol2"));
        }
        if (apptipsObject.has("TelecomProtocol")) {//中国电信
            ConfigStore.putString("telecomProtocol",
                    apptipsObject.optString("TelecomProtocol"));
        }
        if (apptipsObject.has("MobileProtocol")) {//中国移动
            ConfigStore.putString("mobileProtocol",
                    apptipsObject.optString("MobileProtocol"));
        }
        if (apptipsObject.has("UnicomProtocol")) {//中国联通
            ConfigStore.putString("unicomProtocol",
                    apptipsObject.optString("UnicomProtocol"));
        }
        if (apptipsObject.has("TelecomUrl")) {//中国电信的
            ConfigStore.putString("teleconUrl", apptipsObject.optString("TelecomUrl"));
        }
        if (apptipsObject.has("MobileUrl")) {//中国移动的
            ConfigStore.putString("mobileUrl", apptipsObject.optString("MobileUrl"));
        }
        if (apptipsObject.has("UnicomUrl")) {//中国联通的
            ConfigStore.putString("unicomUrl", apptipsObject.optString("UnicomUrl"));
        }
        //一键登录按钮上文案
        if (apptipsObject.has("GateWayLoginBtn")) {
            ConfigStore.putString("GateWayLoginBtn",
                    apptipsObject.optString("GateWayLoginBtn"));
        }
        //第三方登录绑定 手机号页面勾选协议文案
        if (apptipsObject.has("ThirdBindProtocol")) {
            ConfigStore.putString("thirdBindProtocol",
                    apptipsObject.optString("ThirdBindProtocol"));
        }
        //第三方登录绑定 手机号页面登录按钮文案
        if (apptipsObject.has("ThirdBindBtn")) {
            ConfigStore.putString("thirdBindBtn",
                    apptipsObject.optString("ThirdBindBtn"));
        }
        //第三方登录绑定 手机号一键登录页面登录按钮文案
        if (apptipsObject.has("ThirdGatewayBindBtn")) {
            ConfigStore.putString("thirdBindGatewayBtn",
                    apptipsObject.optString("ThirdGatewayBindBtn"));
        }
        //指纹登录按钮
        if (apptipsObject.has("FingerBtn")) {
            ConfigStore.putString("FingerLoginBtn",
                    apptipsObject.optString("FingerBtn"));
        }
        //人脸登录按钮
        if (apptipsObject.has("FaceBtn")) {
            ConfigStore.putString("FaceLoginBtn",
                    apptipsObject.optString("FaceBtn"));
        }

        //用户名登录按钮
        if (apptipsObject.has("UserNameLoginBtn")) {
            ConfigStore.putString("UserNameLoginBtn",
                    apptipsObject.optString("UserNameLoginBtn"));
        }

        //手机动态验证码登录按钮
        if (apptipsObject.has("MobileCodeLoginBtn")) {
            ConfigStore.putString("MobileCodeLoginBtn",
                    apptipsObject.optString("MobileCodeLoginBtn"));
        }

        //注册按钮
        if (apptipsObject.has("RegBtn")) {
            ConfigStore.putString("RegBtn",
                    apptipsObject.optString("RegBtn"));
        }
        //免密登录拒绝协议按钮文案
        if (apptipsObject.has("RefuseProtocol")) {
            ConfigStore.putString("RefuseProtocol",
                    apptipsObject.optString("RefuseProtocol"));
        }
        if (apptipsObject.has("PopProtocol1")) {
            ConfigStore.putString("PopProtocol1",
                    apptipsObject.optString("PopProtocol1"));
        }

        if (apptipsObject.has("PopProtocol2")) {
            ConfigStore.putString("PopProtocol2",
                    apptipsObject.optString("PopProtocol2"));
        }
        if (apptipsObject.has("PopNewProtocol")) {
            ConfigStore.putString("PopNewProtocol",
                    apptipsObject.optString("PopNewProtocol"));
        }

        if (apptipsObject.has("GatewayTimeout")) {
            // A non-numeric GatewayTimeout falls back to 3; when the key is absent, nothing is
            // written.
            ConfigStore.putInt("gateway-timeout",
                    apptipsObject.optInt("GatewayTimeout", 3));
        }
        if (apptipsObject.has("GatewayProtocol")) {
            ConfigStore.putString("GatewayProtocol",
                    apptipsObject.optString("GatewayProtocol"));
        }
    }

    /**
     * Returns the first remembered account whose userId equals the suggestion's cloud user id, or
     * null when none matches. TextUtils.equals treats two nulls as equal, so a null userId matches
     * a null cloud id.
     */
    public static RememberAccount findUserInfoByUid(List<RememberAccount> userInfoBeans, SuggestAccountBean suggestAccount) {

        for(RememberAccount userInfoBean:userInfoBeans){
            if(TextUtils.equals(userInfoBean.userId,suggestAccount.getCloudUserId())){
                return userInfoBean;
            }
        }
        return null;
    }

    /**
     * Same lookup as findUserInfoByUid, but over biometric records matched by getUid; the first
     * match wins.
     */
    public static UserBiometricBean findBiometricByUid(List<UserBiometricBean> userBiometricBeans, SuggestAccountBean suggestAccountBean) {
        for(UserBiometricBean userBiometricBean:userBiometricBeans){
            if(TextUtils.equals(userBiometricBean.getUid(),suggestAccountBean.getCloudUserId())){
                return userBiometricBean;
            }
        }
        return null;
    }

    //其它配置
    public static void parseOtherData(JSONObject otherData) {
        if (otherData == null) {
            return;
        }

        // The server value is in minutes and is stored in milliseconds, for example 5 becomes 5 *
        // 1000 * 60 = 300000.
        if (otherData.has("ConfigRefreshIntervalTime")) {
            long intervalMinutes = otherData.optLong("ConfigRefreshIntervalTime");
            ConfigStore.putLong("config-refresh-interval-time", intervalMinutes * 1000 * 60);
        }

        if (otherData.has("loadingSoterKeyDelayTime")) {
            long delayTime = otherData.optLong("loadingSoterKeyDelayTime");
            // The delay is stored as received, with no unit conversion, unlike the refresh
            // interval above.
            ConfigStore.putLong("biometric-load-delay-time", delayTime);
        }

        if (otherData.has("invalidImeis")) {
            final JSONArray invalidImeisJsonArray = otherData.optJSONArray("invalidImeis");
            if (invalidImeisJsonArray != null && invalidImeisJsonArray.length() > 0) {
                Set<String> invalidImeisSet = new HashSet<>();
                for (int i = 0; i < invalidImeisJsonArray.length(); i++) {
                    try {
                        // An element that cannot be read as a string is logged and skipped, and
                        // the remaining elements are still added.
                        invalidImeisSet.add(invalidImeisJsonArray.getString(i));
                    } catch (Exception e) {
                        LOGGER.d(TAG, "parseOtherConfig:", e);
                    }

                }

                // The set replaces the stored invalid list whenever the array was non-empty, even
                // if every element was skipped.
                ConfigStore.saveInvalidImeis(invalidImeisSet);
            }
        }
    }

    //协议 检测值
    public static void parseProtocolShow(JSONObject protocolShow) {
        if (protocolShow == null) {
            return;
        }
        if (protocolShow.has("LoginProtocol")) {
            // A non-numeric status falls back to 2; the register status below uses the same
            // fallback.
            ConfigStore.putInt("login-protocol-dialog-status",
                    protocolShow.optInt("LoginProtocol", 2));
        }
        if (protocolShow.has("RegProtocol")) {
            ConfigStore.putInt("register-protocol-dialog-status",
                    protocolShow.optInt("RegProtocol", 2));
        }
        if(protocolShow.has("ProtocolVersion")) {
            // A non-numeric version falls back to 0.
            ConfigStore.putInt("protocol-dialog-version",
                    protocolShow.optInt("ProtocolVersion", 0));
        }
    }

    //降级策略 检测值
    public static void parseDemote(JSONObject demote) {
        // Each switch is written only when its key is present, so missing switches keep their
        // stored value.
        if (demote == null) {
            return;
        }
        if (demote.has("GateWay")) {
            ConfigStore.putBoolean("close-gateway", demote.optBoolean("GateWay"));
        }
        if (demote.has("fingerSwitch")) {
            ConfigStore.putBoolean("biometric-status", demote.optBoolean("fingerSwitch"));
        }
        if (demote.has("loadingSoterKeySwitch")) {
            ConfigStore.putBoolean("biometric-load-ask", demote.optBoolean("loadingSoterKeySwitch"));
        }
        if (demote.has("gatewayMobileSwitch")) {
            ConfigStore.putBoolean("prefetch-phone-num", demote.optBoolean("gatewayMobileSwitch"));
        }
        if(demote.has("complainSwitch")){
            // The explicit fallback false applies when the value is not a boolean.
            ConfigStore.putBoolean("is-show-appeal-enter",
                    demote.optBoolean("complainSwitch", false));
        }

        if(demote.has("wmdaLiteSwitch")){
            // Unlike the other switches, this one falls back to true when the value is not a
            // boolean.
            ConfigStore.putBoolean("enable_wmda_lite",
                    demote.optBoolean("wmdaLiteSwitch", true));
        }
    }
}
