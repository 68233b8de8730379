/*
 * Lists user accounts, each row with a check icon, the name, city and mobile, and a copy button.
 * Selection is not changed here: tapping the icon only reports the row position to
 * mIBrokerUserAdapterListener. The icon is drawn from isSelect at bind time, so it changes only
 * after isSelect is updated and the row is bound again.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.loginsdk.R
import com.dortefen.loginsdk.model.BrokerUserInfoBean
import com.dortefen.loginsdk.utils.ClipboardAbility
import com.dortefen.loginsdk.utils.ToastUtils

import java.util.ArrayList

class BrokerUserAdapter : RecyclerView.Adapter<BrokerUserItemViewHolder>() {

    private val mDataSource = ArrayList<BrokerUserInfoBean>()

    var mIBrokerUserAdapterListener: IBrokerUserAdatperListener? = null

    override fun onBindViewHolder(holder: BrokerUserItemViewHolder, position: Int) {
        getItem(position)?.apply {
            if (isSelect) {
                holder.mIvCheck?.setImageResource(R.drawable.loginsdk_check_checked)
            } else {
                holder.mIvCheck?.setImageResource(R.drawable.loginsdk_check_nroaml)
            }
            holder.mTvUserName?.text = userName
            holder.mTvCityMobile?.text = "${userCity} 安全手机号 $userMobile"
            // Listeners are set again on every bind, replacing those from the row this holder
            // showed before. The position is captured at bind time.
            holder.mIvCheck?.setOnClickListener {
                mIBrokerUserAdapterListener?.onItemSelect(position)

            }
            holder.mTvCopy?.setOnClickListener {
                // Copies userName and shows a success or failure toast based on the boolean
                // result.
                if (ClipboardAbility.copyContent(userName)) {
                    ToastUtils.showToast("复制成功")
                } else {
                    ToastUtils.showToast("复制失败")
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokerUserItemViewHolder {
        return BrokerUserItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.loginsdk_broker_user_item_view,
                    parent,
                    false
                )
        )
    }

    fun getItem(position: Int): BrokerUserInfoBean? {
        return if (position in 0 until itemCount) {
            mDataSource[position]
        } else null
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    fun setDataSource(userList: ArrayList<BrokerUserInfoBean>?) {
        // Null or empty input keeps the current rows. Otherwise the list is copied in and every
        // row is rebound, which also refreshes the captured positions.
        if (userList.isNullOrEmpty()) {
            return
        }
        mDataSource.clear()
        mDataSource.addAll(userList)
        notifyDataSetChanged()
    }


}
