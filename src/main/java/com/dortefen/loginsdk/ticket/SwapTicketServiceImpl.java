/*
 * Sends the partner cloud ticket and its signature fields through HttpHelper.swapTicket and
 * funnels both outcomes of the request into one private finish step. That step reports to
 * LoginRouter first and to the optional callback second, so the router hears the result even when
 * no callback is given. On a successful answer that carries tickets, the tickets are saved through
 * TicketManager before finish runs, so anyone notified can already read them.
 */
package com.dortefen.loginsdk.ticket;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.ticket.manager.TicketManager;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * Exchanges a partner cloud's ticket for this app's tickets; the new tickets are stored and the
 * host hears onAjkSwapTicketFinished (and the callback, when given).
 */
public class SwapTicketServiceImpl implements ISwapTicketService {

    private static final String TAG = "SwapTicketServiceImpl";

    @Override
    public void ajkExchangeCloudTicket(String userId, String cloudTicket, String signMethodName,
                                       String signatureVersion, String signatureNonce, String signatureTimestamp,
                                       final ILoginCallback<PassportCommonBean> callback) {
        HttpHelper.swapTicket(userId, cloudTicket, signMethodName, signatureVersion, signatureNonce, signatureTimestamp,
                new RequestCallback<PassportCommonBean>() {
                    @Override
                    public void onSuccess(PassportCommonBean bean) {
                        // A null bean counts as failure. finish still runs: it passes an empty
                        // message to the router and null to the callback.
                        boolean ok = bean != null && bean.isSucc();
                        // A successful answer with no tickets leaves the stored tickets untouched.
                        // Calling saveTickets with an empty list would replace the current biz
                        // path's set with nothing.
                        if (ok && bean.getTickets() != null && !bean.getTickets().isEmpty()) {
                            TicketManager.getInstance().saveTickets(bean.getTickets());
                        }
                        finish(ok, bean);
                    }

                    @Override
                    public void onError(Exception e) {
                        LOGGER.d(TAG, "swap failed", e);
                        PassportCommonBean bean = new PassportCommonBean();
                        // Every request error gets the local code -145, which ErrorCode maps to
                        // its generic "request failed, retry later" message, so the callback
                        // always receives a filled bean here.
                        bean.setCode(-145);
                        bean.setMsg(ErrorCode.getErrorMsg(-145));
                        finish(false, bean);
                    }

                    private void finish(boolean ok, PassportCommonBean bean) {
                        LoginRouter.notifyResult(LoginRouter.TYPE_SWAP_TICKET, ok, bean != null ? bean.getMsg() : "",
                                LoginSDKBeanParser.getLoginSDKBean(bean, null));
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }
                }).execute();
    }
}
