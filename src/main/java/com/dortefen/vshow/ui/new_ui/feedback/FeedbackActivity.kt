/*
 * Collects user feedback: the submit handler trims the text, rejects blank input with a message,
 * and otherwise only shows a thank-you message, while the toolbar's navigation icon closes the
 * screen.
 */
package com.dortefen.vshow.ui.new_ui.feedback

import android.os.Bundle
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ActivityFeedbackBinding

/**
 * 用户反馈页
 */
class FeedbackActivity : VShowActivity<ActivityFeedbackBinding>() {

    override fun setupView(savedInstanceState: Bundle?) {
        // 设置导航返回
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        
        // 设置提交按钮点击事件
        binding.submit.setOnAntiFastClickListener {
            val feedbackContent = binding.contentRequireInput.text.toString().trim()
            
            // Whitespace-only input is empty after trim, so "   " is rejected here just like an
            // empty field.
            if (feedbackContent.isEmpty()) {
                showMessage("内容描述不能为空!")
                return@setOnAntiFastClickListener
            }
            
            // 显示提交成功提示
            showMessage("我们非常重视您的意见，您的反馈已收到。我们会尽快审阅并采取相应措施，以确保内容的准确性和可靠性。如有进一步问题，欢迎随时联系我们。")
        }
    }

    /**
     * Left empty: this screen has nothing to observe.
     */
    override fun observeViewModel() {
    }
}
