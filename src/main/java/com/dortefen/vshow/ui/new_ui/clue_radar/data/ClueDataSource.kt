/*
 * Maps integer codes to where a clue came from: post (1) or comment (2).
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.data

// 1. 帖子(Post) 2. 评论(Comment)
enum class ClueDataSource(val value: Int) {
    Post(1),
    Comment(2);

    companion object {
        fun fromValue(value: Int): ClueDataSource {
            // Any unknown code, such as 5, falls back to Post.
            return entries.firstOrNull { it.value == value } ?: Post
        }
    }
}
