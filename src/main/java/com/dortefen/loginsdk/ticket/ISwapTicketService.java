package com.dortefen.loginsdk.ticket;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.model.PassportCommonBean;

/**
 * Exchanges a ticket of a partner cloud for this app's login tickets.
 */
public interface ISwapTicketService {
    void ajkExchangeCloudTicket(String userId, String cloudTicket, String signMethodName,
                                String signatureVersion, String signatureNonce,
                                String signatureTimestamp, ILoginCallback<PassportCommonBean> callback);
}
