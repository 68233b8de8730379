/*
 * Eagerly created single IEnterpriseService, handed out by getInstance; the private constructor
 * prevents other instances.
 */
package com.dortefen.loginsdk.enterprise;

/**
 * The one IEnterpriseService.
 */
public final class EnterpriseServiceImpl implements IEnterpriseService {

    private static final EnterpriseServiceImpl INSTANCE = new EnterpriseServiceImpl();

    private EnterpriseServiceImpl() {
    }

    public static EnterpriseServiceImpl getInstance() {
        return INSTANCE;
    }
}
