package com.dortefen.loginsdk.broker.resetpassword

import com.dortefen.loginsdk.model.password.CompositeRule

/**
 * A password rule and its state for the typed password: 0 not checked yet, 1 failed, 2 passed.
 */
class CompositeRuleExtend(val compositeRule: CompositeRule) {
    var mRuleSate: Int = 0
}
