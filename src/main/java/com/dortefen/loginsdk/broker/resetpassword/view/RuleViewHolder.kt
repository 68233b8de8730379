package com.dortefen.loginsdk.broker.resetpassword.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.R

/**
 * One row of the password rule list: the rule text and its state icon.
 */
class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTvRule: TextView? = itemView.findViewById(R.id.tv_rule)
    val mIvRuleState: ImageView? = itemView.findViewById(R.id.iv_rule_state)
}
