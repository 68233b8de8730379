/*
 * ViewModel for a short-video gallery screen. The UI sends Actions to dispatchAction, which update
 * an immutable State through setState copies or start work that reports back through one-off
 * Events (loading, messages, refresh, permission requests). The paged list is derived from the
 * state's galleryStatus, so changing that field swaps the whole Pager. Downloads take two steps:
 * onOperate stores the chosen Gallery in state, and down later reads that Gallery and clears it.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import android.Manifest
import android.os.Build
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.AIDelete
import com.dortefen.vshow.app.data.dto.RenameShortVideoDTO
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.Operation
import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.extension.hasWriteExternalStoragePermission
import com.dortefen.vshow.app.extension.belowAndroidQ
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.paging.VideoGalleryPagingSource
import com.dortefen.vshow.app.util.ImageDownloadManager
import com.dortefen.vshow.app.util.MediaDownloadManager
import com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video.model.DownloadType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MarketingShortVideoViewModel : VShowViewModel<State, Event, Action>(State()) {
  
  /**
   * UpdateStatus only replaces galleryStatus, but pagingDataFlow observes that field, so it also
   * causes a fresh Pager and a reload from the first page.
   */
  override fun dispatchAction(action: Action) {
    when (action) {
      is Action.Operate -> {
        onOperate(action.gallery, action.operation, action.type)
      }

      is Action.Download -> {
        // Skips downloadCheck and acts on whatever Gallery onOperate last stored; if none is
        // stored, nothing happens.
        down(action.type)
      }
      
      is Action.Rename -> {
         rename(action.id,action.name)
      }
      
      is Action.UpdateStatus -> {
        setState { copy(galleryStatus = action.galleryStatus) }
      }
      
      is Action.Delete -> {
        delete(action.id)
      }
      
      is Action.UpdateConfirmStatus -> {
        setState { copy(confirmState = action.confirmState) }
      }
      
      is Action.UpdateAllStatusData -> {
        setState { copy(hasAllStatusData = action.hasData) }
      }
      
      is Action.FetchInspirationCard -> {
        fetchInspirationCard()
      }
      
      is Action.FetchVideoSummary -> {
        fetchVideoSummary()
      }
    }
  }
  
  /**
   * distinctUntilChanged means updates to other State fields, such as confirmState or
   * generatingTips, never rebuild the pager. flatMapLatest cancels the previous status's paging
   * flow when a new status arrives. cachedIn keeps the loaded pages for new collectors while
   * viewModelScope lives.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  val pagingDataFlow: Flow<PagingData<Gallery>> = stateFlow
      .map { it.galleryStatus }
      .distinctUntilChanged()
      .onEach {
        VLog.d("MarketingShortVideoVM", "galleryStatus changed to: ${it.name}")
      }
      .flatMapLatest { status ->
        VLog.d("MarketingShortVideoVM", "Creating new Pager for status: ${status.name}")
        // Both the first load and later loads fetch 30 items. The next page is requested once the
        // list comes within 2 items of its loaded end.
        Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 2,
                enablePlaceholders = false,
                initialLoadSize = 30
            ),
            pagingSourceFactory = {
              VLog.d("MarketingShortVideoVM", "Creating new PagingSource for status: ${status.name}")
              VideoGalleryPagingSource(status)
            }
        ).flow
      }
      .cachedIn(viewModelScope)

  
  /**
   * ShowLoading is sent inside load, so it fires when the request starts, and HideLoading sits in
   * finally so it covers both outcomes. Only status 0 counts as success; any other status shows
   * the same message as a thrown failure.
   */
  private fun delete(id: String) {
    viewModelScope.fetch(
        load = {
          sendEvent(Event.ShowLoading)
          Net.apiService.aiDelete(AIDelete(id))
        },
        done = { result ->
          if (result.status == 0) {
            sendEvent(Event.HideOperationDialog)
            sendEvent(Event.Refresh)
            sendEvent(Event.ShowMessage("删除成功"))
          } else {
            sendEvent(Event.ShowMessage("删除失败,请重试"))
          }
        },
        failure = {
          sendEvent(Event.ShowMessage("删除失败,请重试"))
        },
        finally = {
          sendEvent(Event.HideLoading)
        }
    )
    
  }
  
  private fun downloadImage() {
    // Clearing gallery right after starting the download means a repeated down call without a new
    // Operate does nothing.
    state.gallery?.let { gallery ->
      ImageDownloadManager.downloadImage(gallery.thumbnail)
      setState { copy(gallery = null) }
    }
  }
  
  private fun downloadVideo() {
    state.gallery?.let { gallery ->
      // 使用包含缩略图的下载方法
      MediaDownloadManager.downloadVideoWithThumbnail(gallery.videoUrl, gallery.thumbnail)
      setState { copy(gallery = null) }
    }
  }
  
  private fun fetchInspirationCard() {
    viewModelScope.fetch(
        load = { Net.apiService.fetchInspirationCard() },
        done = {
          if (it.status == 0) {
            // A non-zero status keeps the previous card, while a successful response with a null
            // result sets it to null.
            setState { copy(inspirationCard = it.result?.data) }
          }
        },
    )
  }
  
  private fun fetchVideoSummary() {
    viewModelScope.fetch(
        load = { Net.apiService.fetchVideoSummary() },
        done = {
          if (it.status == 0) {
            setState { copy(generatingTips = it.result?.data) }
          }
        },
    )
  }
  
  private fun onOperate(
      gallery: Gallery,
      operation: Operation,
      type: DownloadType,
  ) {
    // The Gallery is stored before branching, so a download that waits for a permission grant can
    // still find it later.
    setState { copy(gallery = gallery) }
    when (operation) {
      Operation.DOWNLOAD -> {
        downloadCheck(type)
      }
      
      Operation.RENAME -> {
        // Only asks the UI to collect a new name; the network call happens when the UI dispatches
        // Action.Rename.
        sendEvent(Event.Rename(gallery))
      }
    }
  }
  
  private fun downloadCheck(type: DownloadType) {
    // Q and above download without a permission check. Below Q, the write permission is requested
    // only when belowAndroidQ is true; otherwise the download starts directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      down(type)
    } else if (belowAndroidQ) {
      if (hasWriteExternalStoragePermission) {
        down(type)
      } else {
        // The stored Gallery is left in place here, so a later Action.Download can finish this
        // request.
        sendEvent(Event.RequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
      }
    } else {
      down(type)
    }
  }
  
  private fun down(type: DownloadType) {
    when (type) {
      DownloadType.VIDEO -> {
        downloadVideo()
      }
      
      DownloadType.IMAGE -> {
        downloadImage()
      }
    }
  }
  
  private fun rename(id:String,name:String) {
    val renameShortVideoDTO = RenameShortVideoDTO(id, name)
    // Unlike delete, this call sends no failure message; only success sends Refresh and a message.
    viewModelScope.doRequest(
        {
          sendEvent(Event.ShowLoading)
          Net.apiService.renameShortVideo(renameShortVideoDTO)
        },
        onSuccess = {
          sendEvent(Event.Refresh)
          sendEvent(Event.ShowMessage("重命名成功"))
        },
        onFinally = {
          sendEvent(Event.HideLoading)
        }
    )
  }
}
