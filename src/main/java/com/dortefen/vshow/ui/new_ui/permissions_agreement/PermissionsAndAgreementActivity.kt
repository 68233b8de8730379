/*
 * A menu screen with five rows: permission management, personal information collection,
 * third-party sharing, user agreement and privacy policy. setupView makes the toolbar back arrow
 * finish the activity. It then passes each row binding to setupFeature along with a title string
 * and a launch lambda. Only the permission management row starts an activity from this package.
 * The other four rows call launch extensions instead. No view model is observed, so the screen has
 * no state beyond these click handlers.
 */
package com.dortefen.vshow.ui.new_ui.permissions_agreement

import android.os.Bundle
import app.resources3.R2
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.launchPersonalInfoCollection
import com.dortefen.vshow.app.extension.launchPrivacyPolicy
import com.dortefen.vshow.app.extension.launchThirdPartySharing
import com.dortefen.vshow.app.extension.launchUserAgreement
import com.dortefen.vshow.app.extension.launchWithClazz
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ActivityPermissionsAndAgreementBinding
import com.dortefen.vshow.databinding.LayoutMineOptionItemBinding

class PermissionsAndAgreementActivity :
    VShowActivity<ActivityPermissionsAndAgreementBinding>() {

    override fun observeViewModel() {

    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The order in which rows appear comes from the layout binding, not from the order of
        // these calls.
        setupFeature(binding.permissionManagement, R2.string.permission_management) {
            launchWithClazz(PermissionManagementActivity::class.java)
        }
        setupFeature(binding.personalInfoCollection, R2.string.personal_info_collection) {
            launchPersonalInfoCollection()
        }
        setupFeature(binding.thirdPartySharing, R2.string.third_party_sharing) {
            launchThirdPartySharing()
        }
        setupFeature(binding.userAgreement, R2.string.user_agreement) {
            launchUserAgreement()
        }
        setupFeature(binding.privacyPolicy, R2.string.privacy_policy) {
            launchPrivacyPolicy()
        }
    }

    /**
     * Sets the row label from a string resource and makes the whole row root respond to clicks
     * through the anti-fast-click listener. Each row's behavior therefore lives only in the lambda
     * it is given.
     */
    private fun setupFeature(
        feature: LayoutMineOptionItemBinding,
        titleRes: Int,
        onClick: () -> Unit
    ) {
        feature.tvLabel.text = getString(titleRes)
        feature.root.setOnAntiFastClickListener { onClick() }
    }
}
