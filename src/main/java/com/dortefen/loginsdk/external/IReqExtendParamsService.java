package com.dortefen.loginsdk.external;

import java.util.Map;

/**
 * Extra headers the host app adds to every passport request.
 */
public interface IReqExtendParamsService {
    void addHeaderParam(String key, String value);

    void addHeaderParams(Map<String, String> params);

    Map<String, String> getHeaderParams();

    void removeHeader(String key);
}
