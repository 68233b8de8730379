/*
 * Shows password rule combos in a RecyclerView, one row per CompositeRuleExtend with its
 * description and a state icon. setRuleDataSource replaces the rows and triggers a full rebind,
 * after which onBindViewHolder reads each item through the bounds-checked getItem.
 */
package com.dortefen.loginsdk.broker.resetpassword.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.broker.resetpassword.CompositeRuleExtend

import java.util.ArrayList

class RuleAdapter : RecyclerView.Adapter<RuleViewHolder>() {

    private val mDataSource: ArrayList<CompositeRuleExtend> = ArrayList()

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        getItem(position)?.apply {
            val compositeRule = compositeRule
            holder.mTvRule?.text = compositeRule.description
            if (compositeRule.validateByFrontend){
                // mRuleSate belongs to the item: 0, 1 and 2 pick the normal, warning and pass
                // icons. Any other value sets no image, so a recycled row keeps the icon it showed
                // before.
                when(mRuleSate){
                    0->{
                        holder.mIvRuleState?.setImageResource(R.drawable.loginsdk_password_rule_normal)
                    }
                    1->{
                        holder.mIvRuleState?.setImageResource(R.drawable.loginsdk_password_rule_waring)
                    }
                    2->{
                        holder.mIvRuleState?.setImageResource(R.drawable.loginsdk_password_rule_pass)
                    }
                }
            }else{
                // Combos not checked on the client show no icon.
                holder.mIvRuleState?.setImageDrawable(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        return RuleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.loginsdk_password_rule_item_layout,
                    parent,
                    false
                )
        )
    }

    fun getItem(position: Int): CompositeRuleExtend? {
        return if (position in 0 until itemCount) {
            mDataSource[position]
        } else null
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    fun setRuleDataSource(dataSource: ArrayList<CompositeRuleExtend>?) {
        // A null or empty list is ignored, so this cannot clear the rows. Otherwise the items are
        // copied into mDataSource, so later adds or removes on the caller's list do not show.
        if (dataSource.isNullOrEmpty()) {
            return
        }
        mDataSource.clear()
        mDataSource.addAll(dataSource)
        notifyDataSetChanged()
    }
}
