package com.dortefen.loginsdk.broker.retrieveuser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.R

/**
 * One account of the broker's account list: select box, user name, city and phone, copy button.
 */
class BrokerUserItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mIvCheck: ImageView? = itemView.findViewById(R.id.iv_check)
    val mTvUserName: TextView? = itemView.findViewById(R.id.tv_user_name)
    val mTvCityMobile: TextView? = itemView.findViewById(R.id.tv_city_mobile)
    val mTvCopy: TextView? = itemView.findViewById(R.id.tv_copy)
}
