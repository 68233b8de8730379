package com.dortefen.vshow.ui.new_ui.xhs.topic

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dortefen.vshow.app.data.model.Topic

class TopicSharedViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until setTopic is called, so getTopic returns null before that.
     */
    private var topic: Topic? = null

    var input = ""

    fun getTopic(): Topic? = topic

    // Only a non-null topic can be stored from outside
    fun setTopic(topic: Topic) {
        this.topic = topic
    }

}
