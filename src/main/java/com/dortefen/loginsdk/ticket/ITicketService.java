package com.dortefen.loginsdk.ticket;

import com.dortefen.loginsdk.model.TicketBean;

import java.util.List;

/**
 * The login tickets (cookies such as PPU) of the logged-in user, for the host app's requests.
 */
public interface ITicketService {

    /**
     * All tickets of the domain as one cookie string ("name=value; ...").
     */
    String getTicket(String domain);

    String getTicket(String domain, String key);

    List<TicketBean> getTicketsByBizPath(String bizPath);

    List<TicketBean> getBizPathTicket(String bizPath, String domain);

    String getBizPathTicket(String bizPath, String domain, String key);

    /**
     * Writes the tickets into the WebView cookie store again.
     */
    void refreshCookieTickets();
}
