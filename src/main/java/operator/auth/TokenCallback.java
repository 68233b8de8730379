package operator.auth;

import com.cmic.sso.sdk.auth.TokenListener;

import operator.OperatorCallback;

/**
 * Operator callback that receives token results from AuthnHelper.
 */
public abstract class TokenCallback extends OperatorCallback implements TokenListener {
}
