/*
 * Shows a home tab with a project list and a create layout, and requires login before any
 * navigation from them. When the user is logged in, a click runs at once. Otherwise the action is
 * saved in pendingAction and the login screen opens; the callback set in onCreate runs the saved
 * action on success or shows the message on failure. onResume sends Action.Fetch to the view model
 * every time. An XHS event from the view model reveals the create layout.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.child_project

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.launchCreateXhs
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentChildProjectBinding
import com.dortefen.vshow.ui.new_ui.child.ChildProjectDescActivity
import com.dortefen.vshow.ui.new_ui.home.fragment.child_project.adapter.ProjectAdapter
import com.dortefen.vshow.ui.new_ui.home.fragment.child_project.model.ProjectItem
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel
import com.dortefen.vshow.ui.new_ui.login.LoginLauncher
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChildProjectFragment : VShowFragment<FragmentChildProjectBinding>() {

    private lateinit var adapter: ProjectAdapter
    private val projectItems = mutableListOf<ProjectItem>()


    private val viewModel by viewModels<ChildProjectViewModel>()
    private lateinit var loginLauncher: LoginLauncher
    /**
     * Holds at most one deferred action. A second click before login finishes overwrites the first
     * one.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * The extra keys used here ("id", "name", "title", "appCover", "btnText", "desc") must match
     * the keys ChildProjectDescActivity reads.
     */
    private fun navigateToWebView(appItem: ChildModel) {
        val intent = Intent(activity, ChildProjectDescActivity::class.java).apply {
            putExtra("id", appItem.id)
            putExtra("name", appItem.appName)
            putExtra("title", appItem.appTitle)
            putExtra("appCover", appItem.appCover)
            putExtra("btnText", appItem.appBtnName)
            putExtra("desc", appItem.appIntroduction)
        }
        startActivity(intent)
    }

    /**
     * Exceptions from the login check, the launch or the action itself are caught and only
     * printed. If launch() throws, pendingAction stays set.
     */
    private fun navigation(action: () -> Unit) {
        try {
            if (LoginClient.isLogin()) {
                action()
            } else {
                pendingAction = action
                loginLauncher.launch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 登录流程：点击分身功能 -> 判断登录态 -> 未登录时跳转登录页并缓存待处理动作 -> 登录成功后自动执行 pendingAction
    private fun setupRecyclerView(binding: FragmentChildProjectBinding) {
        // Uses the same login gate as navigation, but without the try/catch. The adapter's second
        // callback argument is ignored.
        adapter = ProjectAdapter { appItem, _ ->
            if (LoginClient.isLogin()) {
                Log.e("-----", appItem.appName)
                navigateToWebView(appItem)
            } else {
                pendingAction = { navigateToWebView(appItem) }
                loginLauncher.launch()
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun observeState() {

    }

    override fun observerEvent() {
        // Collected in lifecycleScope. XHS only ever shows the layout; nothing in this class hides
        // it again.
        viewModel.eventFlow.onEach {
            when (it) {
                Event.XHS -> {
                    binding.layoutCreateXhs.visibleOrGone(true)
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On success the saved action runs; on failure a non-null message is shown. Either way
        // pendingAction is cleared, so a later login cannot replay an old click.
        loginLauncher = LoginLauncher.from(this) { isSuccess, msg ->
            if (isSuccess) pendingAction?.invoke() else msg?.let { showMessage(it) }
            pendingAction = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the login screen or the detail activity, so
        // the fetch repeats each time.
        viewModel.trySendAction(Action.Fetch)
    }

    override fun uiInit() {
        // Pads the root by the system-bar insets on every side except the bottom. Returning
        // CONSUMED stops child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 只处理左、上、右，忽略底部
            view.setPadding(insets.left, insets.top, insets.right, 0)
            WindowInsetsCompat.CONSUMED
        }

        // Tracking fires before the login check, so the click is recorded even when the user has
        // to log in first.
        binding.layoutCreateXhs.setOnAntiFastClickListener {
            // A fresh id for each click, used for both sessionId and traceId.
            val uuid = UUID.randomUUID().toString()
            requireContext().track(
                PageType.RedNoteCreationClick.eventId,
                TrackParams(
                    sessionId = uuid,
                    traceId = uuid,
                    pageType = PageType.RedNoteCreationClick.tag,
                    actionType = ActionType.RedNoteCreationClick.tag
                )
            )

            // launchCreateXhs runs now, or only after a successful login.
            navigation { launchCreateXhs() }

        }

        setupRecyclerView(binding)
    }
}
