/*
 * Models a passport answer as one mutable bean. decode takes the status from the root, then
 * decodeData lays every other field over the bean from the "data" object; subclasses extend
 * decodeData to read extra keys. Fields absent from the JSON keep their current values, so
 * decoding twice merges two answers. encode writes the status plus a subset of session fields back
 * in the same root and "data" shape, which decode can read again. Setters and the dialog and
 * callback fields let callers annotate the answer after it arrives.
 */
package com.dortefen.loginsdk.model;

import com.dortefen.loginsdk.saas.model.CompanyBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The passport's answer to any request: code and message, and in "data" whatever the request
 * returns (session, tickets, verify-code info, challenges). decode reads "code" and "msg" from the
 * root and every other field from "data" (or from the root when there is no "data").
 */
public class PassportCommonBean extends BaseCommonBean {

    /**
     * Which button of a conflict dialog produced this result.
     */
    public enum DialogAction {
        POSITIVE_BTN, NEGATIVE_BTN, CANCEL
    }

    /**
     * A challenge the passport asks for before it completes a request: action 2 means "verify
     * first", challengeId names the kind (see LoginImageVerifyHelper and BiometricPresenter).
     */
    public static class ActionBean {
        /**
         * Both fields read as 0 when the "action" object lacks them, because decodeData uses
         * optInt with no fallback.
         */
        public int action;
        public int challengeId;

        public int getAction() {
            return action;
        }

        public int getChallengeId() {
            return challengeId;
        }
    }

    /**
     * Extra facts about how the login ended, handed on with the result.
     */
    public LoginStatusExtra mLoginStatusExtra;

    /**
     * Each string field stays null until a decode finds its key or a setter runs.
     */
    private String token;
    private String tokenCode;
    private String directUrl;
    private String warnkey;
    private String userId;
    private String deviceId;
    private String uname;
    private String userName;
    private String faceUrl;
    private String nickName;
    private String mobile;
    private String secretMobile;
    private String socialNickName;
    private String challengeToken;
    private String authToken;
    private String biometricToken;
    private boolean proxyRegister;
    private String regToken;
    private int smsCodeType;
    private int countdownTime;
    private String label;
    private boolean voice;
    private int smsCodeLength;
    private int gender;
    private boolean phoneBound;
    private boolean qqBound;
    private boolean weChatBound;
    private boolean sinaBound;
    private String thirdPlat;
    /**
     * These two start at -1, so a decoded answer without these keys can be told apart from one
     * that sent 0.
     */
    private int accountType = -1;
    private int businessType = -1;
    /**
     * Replaced only when "data" holds an "action" object; otherwise the earlier challenge, or
     * null, remains.
     */
    private ActionBean actionBean;
    /**
     * Never read from or written to JSON; callers set it through setDialogAction.
     */
    private DialogAction dialogAction;
    /**
     * Also kept out of JSON. It holds whatever bean a caller links through setPreCallbackBean.
     */
    private PassportCommonBean preCallbackBean;
    /**
     * The three lists start empty and are only ever swapped for new lists, never set to null, so
     * their getters always return a list.
     */
    private ArrayList<TicketBean> tickets = new ArrayList<>();
    private ArrayList<CompanyBean> companyBeans = new ArrayList<>();
    private ArrayList<BrokerUserInfoBean> brokerUserInfoList = new ArrayList<>();

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The status is read from the root, even when the other fields come from "data".
        super.decode(jsonObject);
        JSONObject data = jsonObject.optJSONObject("data");
        // When "data" is missing or is not an object, the root itself supplies the fields. A flat
        // answer such as {"code":0,"token":"t"} still fills token.
        if (data == null) {
            data = jsonObject;
        }
        decodeData(data);
    }

    /**
     * Reads the fields of the "data" object; keys that are absent keep the current value.
     */
    protected void decodeData(JSONObject data) {
        // Each opt call passes the current value as its fallback, so a key absent from this object
        // leaves the field as it was. For example, decoding {"userId":"u1"} after an answer that
        // carried a token keeps that token.
        token = data.optString("token", token);
        tokenCode = data.optString("tokenCode", tokenCode);
        directUrl = data.optString("directUrl", directUrl);
        warnkey = data.optString("warnkey", warnkey);
        userId = data.optString("userId", userId);
        deviceId = data.optString("deviceId", deviceId);
        uname = data.optString("uname", uname);
        userName = data.optString("userName", userName);
        faceUrl = data.optString("faceUrl", faceUrl);
        nickName = data.optString("nickName", nickName);
        mobile = data.optString("mobile", mobile);
        secretMobile = data.optString("secretMobile", secretMobile);
        socialNickName = data.optString("socialNickName", socialNickName);
        challengeToken = data.optString("challengeToken", challengeToken);
        authToken = data.optString("authToken", authToken);
        biometricToken = data.optString("biometricToken", biometricToken);
        // The JSON keys isProxyRegister and isVoice carry an "is" prefix that the field names
        // drop.
        proxyRegister = data.optBoolean("isProxyRegister", proxyRegister);
        regToken = data.optString("regToken", regToken);
        smsCodeType = data.optInt("smsCodeType", smsCodeType);
        countdownTime = data.optInt("countdownTime", countdownTime);
        label = data.optString("label", label);
        voice = data.optBoolean("isVoice", voice);
        smsCodeLength = data.optInt("smsCodeLength", smsCodeLength);
        gender = data.optInt("gender", gender);
        phoneBound = data.optBoolean("phoneBound", phoneBound);
        qqBound = data.optBoolean("qqBound", qqBound);
        weChatBound = data.optBoolean("weChatBound", weChatBound);
        sinaBound = data.optBoolean("sinaBound", sinaBound);
        thirdPlat = data.optString("thirdPlat", thirdPlat);
        accountType = data.optInt("accountType", accountType);
        businessType = data.optInt("businessType", businessType);
        JSONObject action = data.optJSONObject("action");
        if (action != null) {
            actionBean = new ActionBean();
            actionBean.action = action.optInt("action");
            actionBean.challengeId = action.optInt("challengeId");
        }
        JSONArray ticketArray = data.optJSONArray("tickets");
        if (ticketArray != null) {
            // The whole ticket list is replaced, and parseTicketArray drops entries without a
            // name. An absent "tickets" key keeps the old list.
            tickets = BeanUtils.parseTicketArray(ticketArray);
        }
        JSONArray companies = data.optJSONArray("companies");
        if (companies != null) {
            // A fresh list is built each time, so companies from an earlier decode are not kept;
            // non-object entries are skipped.
            companyBeans = new ArrayList<>();
            for (int i = 0; i < companies.length(); i++) {
                JSONObject item = companies.optJSONObject(i);
                if (item != null) {
                    CompanyBean company = new CompanyBean();
                    company.decode(item);
                    companyBeans.add(company);
                }
            }
        }
        JSONArray users = data.optJSONArray("brokerUsers");
        if (users != null) {
            // Follows the same replace-and-skip rule as companies; each entry's selection flag
            // starts false.
            brokerUserInfoList = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                JSONObject item = users.optJSONObject(i);
                if (item != null) {
                    BrokerUserInfoBean user = new BrokerUserInfoBean();
                    user.decode(item);
                    brokerUserInfoList.add(user);
                }
            }
        }
    }

    /**
     * Writes code, message and the session fields that are set, in the shape decode reads.
     */
    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Code and msg go on the root. The rest goes into a new "data" object, which replaces any
        // existing "data" when it is put.
        super.encode(jsonObject);
        try {
            JSONObject data = new JSONObject();
            // Only these eight session fields and the tickets are written, and putOpt drops nulls.
            // Fields such as mobile, uname or the bound flags do not survive an encode and decode
            // round trip.
            data.putOpt("token", token);
            data.putOpt("tokenCode", tokenCode);
            data.putOpt("directUrl", directUrl);
            data.putOpt("userId", userId);
            data.putOpt("userName", userName);
            data.putOpt("nickName", nickName);
            data.putOpt("faceUrl", faceUrl);
            data.putOpt("secretMobile", secretMobile);
            if (tickets != null && !tickets.isEmpty()) {
                // Tickets go through their string form and back into a JSONArray. If that throws,
                // the catch skips the put below, so the object gets code and msg but no "data".
                data.put("tickets", new JSONArray(BeanUtils.ticketsToString(tickets)));
            }
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public String getWarnkey() {
        return warnkey;
    }

    public void setWarnkey(String warnkey) {
        this.warnkey = warnkey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUname() {
        return uname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSecretMobile() {
        return secretMobile;
    }

    public void setSecretMobile(String secretMobile) {
        this.secretMobile = secretMobile;
    }

    public String getSocialNickName() {
        return socialNickName;
    }

    public String getChallengeToken() {
        return challengeToken;
    }

    public void setChallengeToken(String challengeToken) {
        this.challengeToken = challengeToken;
    }

    /**
     * Token of a registered broker account, to bind it with.
     */
    public String getAuthToken() {
        return authToken;
    }

    public String getBiometricToken() {
        return biometricToken;
    }

    public void setBiometricToken(String biometricToken) {
        this.biometricToken = biometricToken;
    }

    public boolean isProxyRegister() {
        return proxyRegister;
    }

    public String getRegToken() {
        return regToken;
    }

    public int getSmsCodeType() {
        return smsCodeType;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A failed answer that continues on a passport web page (directUrl).
     */
    public boolean isJumpToWebByCode() {
        // Needs both a non-zero code and a non-empty directUrl. Code -1 with directUrl "u" gives
        // true; code 0 gives false whatever the URL.
        return code != 0 && directUrl != null && directUrl.length() > 0;
    }

    public boolean isVoice() {
        return voice;
    }

    public int getSmsCodeLength() {
        return smsCodeLength;
    }

    public int getGender() {
        return gender;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    public boolean isQQBound() {
        return qqBound;
    }

    public boolean isWeChatBound() {
        return weChatBound;
    }

    public boolean isSinaBound() {
        return sinaBound;
    }

    public String getThirdPlat() {
        return thirdPlat;
    }

    public void setThirdPlat(String thirdPlat) {
        this.thirdPlat = thirdPlat;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public DialogAction getDialogAction() {
        return dialogAction;
    }

    public void setDialogAction(DialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    public PassportCommonBean getPreCallbackBean() {
        return preCallbackBean;
    }

    public void setPreCallbackBean(PassportCommonBean preCallbackBean) {
        this.preCallbackBean = preCallbackBean;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean.
     */
    public ArrayList<TicketBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketBean> tickets) {
        // Copies the given list, so later changes to the caller's list do not reach this bean.
        // Null gives an empty list.
        this.tickets = tickets != null ? new ArrayList<>(tickets) : new ArrayList<TicketBean>();
    }

    public ArrayList<CompanyBean> getCompanyBeans() {
        return companyBeans;
    }

    public ArrayList<BrokerUserInfoBean> getBrokerUserInfoList() {
        return brokerUserInfoList;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print as themselves, and shows only code, msg
        // and userId.
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + msg + ", userId=" + userId + "}";
    }
}
