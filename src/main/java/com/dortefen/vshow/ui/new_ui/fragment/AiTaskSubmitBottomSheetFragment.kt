/*
 * Bottom sheet that submits an AI task and shows its progress as a message list. newInstance packs
 * the params and type into the arguments and keeps the go-home callback in a field. onViewCreated
 * then looks up views, takes the activity-scoped AiTaskSubmitViewModel, wires the list and
 * buttons, subscribes to the view model's event flow and finally sends the submit action. Events
 * from the view model drive the adapter, the spinner, the tip texts and the navigation button, and
 * dismissing the sheet or destroying its view cancels the view model's requests.
 */
package com.dortefen.vshow.ui.new_ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.setupAutoScroll
import com.dortefen.vshow.app.extension.startLoadingAnimation
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.ui.new_ui.ai.submit.Action
import com.dortefen.vshow.ui.new_ui.ai.submit.AiTaskSubmitViewModel
import com.dortefen.vshow.ui.new_ui.ai.submit.Event
import com.dortefen.vshow.ui.new_ui.sse.adapter.MessageAdapter
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import com.dortefen.vshow.ui.new_ui.sse.model.MessageItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.R

/**
 * AI提交任务BottomSheet页面
 * 使用DialogFragment实现BottomSheet弹窗
 */
class AiTaskSubmitBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var spinKit: SpinKitView
    private lateinit var ivArrow: ImageView
    private lateinit var tvTips: TextView
    private lateinit var tvTips2: TextView
    private lateinit var title: TextView
    private lateinit var btnGoAiGenerating: TextView
    private lateinit var messageAdapter: MessageAdapter
    /**
     * Obtained from the activity's ViewModelProvider, so it can outlive this sheet; that is why
     * requests are cancelled explicitly in dismiss and onDestroyView.
     */
    private lateinit var viewModel: AiTaskSubmitViewModel

    /**
     * Held only in this field, not in the arguments, so an instance recreated by the system falls
     * back to this no-op lambda.
     */
    private var onGoHome: () -> Unit = {}

    companion object {
        private const val ARG_PARAMS = "params"
        private const val ARG_TYPE = "makeType"

        /**
         * 创建BottomSheet实例
         * @param params AI任务参数
         * @param makeType 任务类型
         * @param onGoHome 跳转回调
         * @return AiTaskSubmitBottomSheetFragment实例
         */
        fun newInstance(
            params: AiSseParams,
            makeType: String = "dify",
            onGoHome: () -> Unit = {}
        ): AiTaskSubmitBottomSheetFragment {
            // The params and type go into the arguments so startTask can read them back; makeType
            // defaults to "dify" here and again when it is read.
            val fragment = AiTaskSubmitBottomSheetFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAMS, params)
            args.putString(ARG_TYPE, makeType)
            fragment.arguments = args
            fragment.onGoHome = onGoHome
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_ai_task_submit_bottom_sheet, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views must be found before setupViews and the observers touch them, and
        // the view model must exist before observeViewModel and startTask use it.
        initViews()
        setupViewModel()
        setupViews()
        // Subscribed before startTask sends Submit, so events produced by the submit already find
        // a running collector.
        observeViewModel()
        startTask()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Back presses and outside touches do not close the sheet; it closes through the arrow,
        // the navigation button, or a drag to the hidden state handled below.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        
        // 展开BottomSheet并限制最大高度
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // If the sheet view is not found, no expansion, height cap or hide callback is
            // applied.
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // 设置最大高度为屏幕高度的80%
                behavior.maxHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
                behavior.isHideable = true
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // A drag to hidden goes through the overridden dismiss(), so requests
                            // are cancelled just as with the buttons.
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
        
        return dialog
    }

    override fun onDestroyView() {
        // The check covers a view destroyed before setupViewModel ran, where touching the lateinit
        // field would throw.
        if (::viewModel.isInitialized) {
            viewModel.cancelAllRequests()
        }
        super.onDestroyView()
    }

    override fun dismiss() {
        // Cancels on every dismissal that goes through this method; onDestroyView may call
        // cancelAllRequests again afterwards.
        if (::viewModel.isInitialized) {
            viewModel.cancelAllRequests()
        }
        super.dismiss()
    }

    private fun initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView)
        spinKit = rootView.findViewById(R.id.spinKit)
        ivArrow = rootView.findViewById(R.id.ivArrow)
        tvTips = rootView.findViewById(R.id.tvTips)
        tvTips2 = rootView.findViewById(R.id.tvTips2)
        title = rootView.findViewById(R.id.title)
        btnGoAiGenerating = rootView.findViewById(R.id.btnGoAiGenerating)
    }

    private fun setupViewModel() {
        val act = requireActivity()
        viewModel = ViewModelProvider(act).get(AiTaskSubmitViewModel::class.java)
    }

    private fun setupViews() {
        // 初始化适配器
        messageAdapter = MessageAdapter()
        // setupAutoScroll is given the same adapter the list uses, so it works on the items added
        // by the events below.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = messageAdapter

        // 设置自动滚动
        recyclerView.setupAutoScroll(messageAdapter, requireActivity().windowManager)

        // 关闭条目动画
        recyclerView.itemAnimator?.let { animator ->
            animator.addDuration = 0
            // Together with addDuration, zero durations make inserts, removals and in-place answer
            // updates appear at once; if itemAnimator is null nothing is changed.
            animator.removeDuration = 0
            animator.changeDuration = 0
            animator.moveDuration = 0
        }

        // 关闭按钮点击事件
        ivArrow.setOnAntiFastClickListener {
            dismiss()
        }

        // 前往生成按钮点击事件
        btnGoAiGenerating.setOnAntiFastClickListener {
            // The caller's callback runs first, then the app-wide event is sent, and only then
            // does the sheet close and cancel requests.
            onGoHome()
            // HomeActivity answers by switching to the works tab, where the task shows.
            app.appViewModel.sendEvent(AppEvent.GoToAiGenerating)
            dismiss()
        }
    }

    private fun observeViewModel() {
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // never touches released views.
        viewModel.eventFlow.onEach {
            when (it) {
                is Event.AddMessageItem -> {
                    messageAdapter.addItem(it.messageItem)
                }

                is Event.Message -> {
                    requireContext().toastShort(it.message)
                }

                Event.HideLoading -> {
                    spinKit.visibility = View.GONE
                }

                Event.ShowLoading -> {
                    spinKit.visibility = View.VISIBLE
                }

                is Event.UpdateAgentAnswer -> {
                    // The adapter decides whether this text adds a new agent answer or updates the
                    // existing one.
                    messageAdapter.addOrUpdateAgentAnswer(it.text)
                }

                Event.HideNavigation -> btnGoAiGenerating.visibility = View.GONE
                Event.ShowNavigation -> btnGoAiGenerating.visibility = View.VISIBLE
                // Only tvTips is hidden here; tvTips2 stays visible in both progress states.
                Event.HideProgress -> {
                    tvTips.visibility = View.GONE
                    tvTips.startLoadingAnimation()
                    tvTips2.visibility = View.VISIBLE
                }

                Event.ShowProgress -> {
                    tvTips.visibility = View.VISIBLE
                    tvTips.startLoadingAnimation()
                    tvTips2.visibility = View.VISIBLE
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun startTask() {
        // If the arguments hold no params, the title, header and submit are all skipped and the
        // sheet stays empty.
        arguments?.getParcelable<AiSseParams>(ARG_PARAMS)?.let { params ->
            val makeType = arguments?.getString(ARG_TYPE) ?: "dify"
            
            // 设置标题
            title.text = params.name
            
            // 添加头部消息
            messageAdapter.addItem(
                MessageItem.HeaderMessageItem(
                    messageContent = params.content
                )
            )
            
            // 开始提交任务
            viewModel.trySendAction(
                Action.Submit(
                    params = params.params,
                    type = makeType
                )
            )
        }
    }
}
