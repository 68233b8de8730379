/*
 * Gives each live platform a numeric id, a description and a tag, and answers lookups by any of
 * them. Lookups return the first matching entry or null.
 */
package com.dortefen.vshow.app.data.enums

enum class LiveStreamingPlatform(val id: Int, val description: String, val tag: String) {
    B_LIVE(1, "B端直播", ""),
    MEITUAN_LIVE(2, "美团直播", "meituan"),
    DOUYIN_LIVE(3, "抖音直播", "douyin"),
    KUAISHOU_LIVE(4, "快手直播", "kuaishou"),
    VIDEO_NUMBER_LIVE(5, "视频号直播", ""),
    YOUTUBE_LIVE(6, "YouTube直播", ""),
    AI_LIVE(7, "AI直播", "");

    companion object {
        private val showPasteParseComponentArr = arrayOf(MEITUAN_LIVE.tag)
        /**
         * This tag list also decides which platform ids count as cloud platforms.
         */
        private val showUrlSecretComponentArr = arrayOf(MEITUAN_LIVE.tag, KUAISHOU_LIVE.tag)

        fun fromId(id: Int) =
            entries.find { it.id == id }

        /**
         * An unknown id makes fromId return null, and == true turns that into false; id 4 maps to
         * tag kuaishou, which is listed, so the result is true.
         */
        fun isCloudPlatform(id: Int) = fromId(id)?.let { showUrlSecretComponentArr.contains(it.tag) } == true

        fun fromTag(tag: String) =
            entries.find { it.tag == tag }

        fun fromDescription(description: String) =
            entries.find { it.description == description }

        fun showPasteParseComponent(tag: String): Boolean {
            return showPasteParseComponentArr.contains(tag)
        }

        fun showUrlSecretComponent(tag: String): Boolean {
            return showUrlSecretComponentArr.contains(tag)
        }
    }

}
