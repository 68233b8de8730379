/*
 * Plain holder of one carrier reply: a numeric result code, two text descriptions, the login token
 * and the masked phone number, filled through setters and read back through getters with no
 * checks.
 */
package operator;

/**
 * A carrier's answer to a token or phone-info request.
 */
public class AuthResult {

    /**
     * Stays 0 until set, so a reply that never had its code set reads as code 0.
     */
    private int resultCode;
    private String desc;
    private String resultDesc;
    private String token;
    private String securityPhone;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public void setSecurityPhone(String securityPhone) {
        this.securityPhone = securityPhone;
    }
}
