/*
 * A bottom popup edits three text fields, service industry, service city and brand name, starting
 * from the values in the given PartSave. In onCreate it logs a show event, finds the views, fills
 * them in and attaches watchers that keep the confirm button enabled only while industry and city
 * are both non-blank. A confirm tap logs a click event and rejects any trimmed field longer than
 * 20 characters with an error toast. Otherwise it hides the keyboard and passes a new PartSave to
 * onConfirm.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import resources.R
import com.google.android.material.textfield.TextInputEditText
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.data.model.PartSave
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.track
import java.util.UUID

/**
 * The popup is built in code with extra constructor arguments, so lint's check for the standard
 * view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class PersonServiceInfoPop(
    private val context: Context,
    private val partSave: PartSave,
    private val sourcePage: String,
    private val onConfirm: (PartSave) -> Unit
) : BottomPopupView(context) {

    /**
     * These views are assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException. Brand name is optional and plays no part in enabling
     * the button.
     */
    private lateinit var brandNameContent: TextInputEditText
    private lateinit var serviceCityContent: TextInputEditText
    private lateinit var serviceIndustryContent: TextInputEditText
    private lateinit var tvConfirm: TextView

    /**
     * The sourcePage parameter shadows the property of the same name. Both callers pass the
     * property, and pageType falls back to this popup's window name.
     */
    private fun track(
        eventId: Long,
        pageType: String = "dsx_service_info_window",
        actionType: String,
        sourcePage: String
    ) {
        // One UUID fills both sessionId and traceId, so every tracked event gets its own id.
        val trackId = UUID.randomUUID().toString()
        val params = TrackParams(
            sessionId = trackId,
            traceId = trackId,
            pageType = pageType,
            actionType = actionType,
            sourcePage = sourcePage
        )
        context.track(eventId, params)
    }

    /**
     * Text is trimmed before the check. For example, a city of "  " becomes "", which leaves the
     * button disabled and dimmed to 0.5 alpha even when industry is filled.
     */
    private fun updateConfirmButtonState() {
        val serviceIndustry = serviceIndustryContent.text.toString().trim() // 服务行业
        val serviceCity = serviceCityContent.text.toString().trim() // 服务城市
        val isButtonEnabled = serviceIndustry.isNotEmpty() && serviceCity.isNotEmpty()
        tvConfirm.isEnabled = isButtonEnabled
        tvConfirm.alpha = if (isButtonEnabled) {
            1.0f
        } else {
            0.5f
        }
    }

    override fun getImplLayoutId() = R.layout.pop_person_service_info

    override fun onCreate() {
        super.onCreate()

        // The show event is sent before any view lookup, once per onCreate.
        track(2107502942, actionType = "popup_show", sourcePage = sourcePage)

        serviceIndustryContent = findViewById(R.id.serviceIndustryContent)
        serviceCityContent = findViewById(R.id.serviceCityContent)
        brandNameContent = findViewById(R.id.brandNameContent)
        tvConfirm = findViewById(R.id.tvConfirm)

        // The watchers are added only after these setText calls, so the prefill triggers no
        // callbacks. The explicit update below sets the first button state.
        serviceIndustryContent.setText(partSave.serviceIndustry)
        serviceCityContent.setText(partSave.serviceCity)
        brandNameContent.setText(partSave.brandName)

        updateConfirmButtonState()
        // Each edit to industry or city re-runs the enable check. No watcher is needed on brand
        // name because it does not affect the button.
        serviceIndustryContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateConfirmButtonState()
            }
        })

        // 为服务城市 EditText 添加监听器
        serviceCityContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateConfirmButtonState()
            }
        })

        // The click event is logged before validation, so taps rejected for length are still
        // tracked.
        tvConfirm.setOnAntiFastClickListener {
            track(2107502943, actionType = "popup_click", sourcePage = sourcePage)
            val serviceIndustry = serviceIndustryContent.text.toString().trim()
            val serviceCity = serviceCityContent.text.toString().trim()
            val brandName = brandNameContent.text.toString().trim()

            // Length counts UTF-16 chars of the trimmed text. For example, 21 characters shows the
            // toast and returns, leaving the popup open with its input intact.
            if (serviceIndustry.length > 20) {
                context.toastShortError("服务行业不能超过20个字")
                return@setOnAntiFastClickListener
            }
            if (serviceCity.length > 20) {
                context.toastShortError("服务城市不能超过20个字")
                return@setOnAntiFastClickListener
            }
            if (brandName.length > 20) {
                context.toastShortError("品牌名称不能超过20个字")
                return@setOnAntiFastClickListener
            }

            // The keyboard is hidden before onConfirm runs. Nothing here dismisses the popup; that
            // is left to the callback.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)

            // The fields are re-read and re-trimmed, which gives the same values as the locals
            // above. The incoming partSave is not modified.
            onConfirm(
                PartSave(
                    brandName = brandNameContent.text.toString().trim(),
                    serviceCity = serviceCityContent.text.toString().trim(),
                    serviceIndustry = serviceIndustryContent.text.toString().trim(),
                )
            )
        }
    }
}
