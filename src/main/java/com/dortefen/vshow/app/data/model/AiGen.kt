/*
 * Holds mutable AI generation parameters as a Parcelable and flattens them into a nested request
 * map.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiGen(
    var produce:AiGenRequestParam.Produce,
    var query:AiGenRequestParam.Query,
    var type:AiGenRequestParam.Type? = null,
    var style:AiGenRequestParam.Style? = null,
    var demand:AiGenRequestParam.Demand? = null,
    var title:AiGenRequestParam.Title? = null,
    var pageFrom:String = ""
):Parcelable{
    /**
     * Builds an inputs map, then wraps it with bizname and pageFrom; null options and null values
     * are left out.
     */
    fun toMap():MutableMap<String, Any>{
        val map = mutableMapOf<String, Any>()
        // Create maps to one fixed Chinese label, and every other Produce value maps to the second
        // label.
        map["produce"] = if(produce == AiGenRequestParam.Produce.Create) "创作" else "仿写"
        map["query"] = query.value

        title?.value?.let {
            map["title"] = it
        }

        type?.let {
            // Only Content gets its own label, and any other non-null Type shares the second
            // label.
            map["type"] = if(it == AiGenRequestParam.Type.Content) "内容" else "标题标签"
        }

        style?.value?.let {
            map["style"] = it
        }

        demand?.value?.let {
            map["demand"] = it
        }

        return mutableMapOf(
            "bizname" to "dsx_xhs",
            "inputs" to map,
            "pageFrom" to pageFrom
        )
    }
}
