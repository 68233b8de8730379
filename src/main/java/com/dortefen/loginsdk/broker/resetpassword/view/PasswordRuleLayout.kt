package com.dortefen.loginsdk.broker.resetpassword.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.broker.resetpassword.CompositeRuleExtend
import com.dortefen.loginsdk.config.ConfigStore

/**
 * The password rules of the passport config, listed under a new-password field, each with its
 * state for the typed password (not checked, failed, passed).
 */
class PasswordRuleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val adapter = RuleAdapter()
    private val rules = ArrayList<CompositeRuleExtend>()

    init {
        orientation = VERTICAL
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Loads the configured rules, all in the "not checked" state.
     */
    fun initRules() {
        rules.clear()
        for (rule in ConfigStore.getPasswordRules()) {
            rules.add(CompositeRuleExtend(rule))
        }
        adapter.setRuleDataSource(rules)
    }

    /**
     * True when the config holds password rules.
     */
    fun hasRules(): Boolean {
        return rules.isNotEmpty()
    }

    /**
     * Checks the password against every rule the client validates: an empty password leaves them
     * "not checked", otherwise each turns "passed" or "failed".
     */
    fun checkPassword(password: String) {
        for (rule in rules) {
            if (rule.compositeRule.validateByFrontend) {
                rule.mRuleSate = when {
                    password.isEmpty() -> 0
                    rule.compositeRule.matches(password) -> 2
                    else -> 1
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * True when every rule the client validates has passed (rules checked only by the server do
     * not hold the user back).
     */
    fun isAllRulesMatched(): Boolean {
        return rules.all { !it.compositeRule.validateByFrontend || it.mRuleSate == 2 }
    }
}
