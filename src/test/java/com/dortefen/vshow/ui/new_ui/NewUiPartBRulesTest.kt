package com.dortefen.vshow.ui.new_ui

import android.content.Intent
import android.os.Looper
import com.dortefen.vshow.app.VShow
import com.dortefen.vshow.ui.magic.launcher.xhs.XhsLauncher
import com.dortefen.vshow.ui.new_ui.spoken.SpokenScriptViewModel
import com.dortefen.vshow.ui.new_ui.train.preview.TrainVideoPreviewViewModel
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import com.dortefen.vshow.ui.new_ui.xhs.topic.preview.XhsTopicPreviewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules of the new_ui part B screens that hold without a server (staged; run once the app compiles). */
@RunWith(RobolectricTestRunner::class)
@Config(application = VShow::class)
class NewUiPartBRulesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun spokenScriptActionsLandInTheFieldsTheScreenReads() {
        val vm = SpokenScriptViewModel()
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.spoken.Action.UpdateOABindState(true))
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.spoken.Action.UpdateAiState(true))
        idle()
        assertTrue(vm.state.bindOaState)
        assertTrue(vm.state.isAi)
    }

    @Test
    fun topicSelectionEnablesAndClears() {
        val vm = XhsTopicPreviewViewModel()
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.xhs.topic.preview.Action.SelectTopic("装修避坑"))
        idle()
        assertEquals("装修避坑", vm.state.selected)
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.xhs.topic.preview.Action.ClearSelection)
        idle()
        assertEquals("", vm.state.selected)
    }

    @Test
    fun trainingPreviewKeepsIdAndPosition() {
        val vm = TrainVideoPreviewViewModel()
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.train.preview.Action.SetVideoId("v-1"))
        vm.trySendAction(com.dortefen.vshow.ui.new_ui.train.preview.Action.Sync(42))
        idle()
        assertEquals("v-1", vm.state.id)
        assertEquals(42L, vm.state.position)
    }

    @Test
    fun shortVideoKeepsItsOwnCopyOfTheSelectedIds() {
        val vm = ShortVideoViewModel()
        val ids = mutableListOf("a", "b")
        vm.trySendAction(ShortVideoAction.SetVideoIds(ids))
        idle()
        ids.clear()
        assertEquals(listOf("a", "b"), vm.videoIds)
    }

    @Test
    fun clueRadarOpensTheNoteInTheXhsApp() {
        val app = VShow.application
        XhsLauncher.openNote(app, "")
        assertNull(shadowOf(app).nextStartedActivity)
        XhsLauncher.openNote(app, "n123")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("xhsdiscover://item/n123", started.dataString)
    }
}
