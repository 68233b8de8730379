package com.dortefen.loginsdk.enterprise;

/**
 * Enterprise account service of LoginClient.getEnterpriseService(). The host calls nothing on it
 * yet.
 */
public interface IEnterpriseService {
}
