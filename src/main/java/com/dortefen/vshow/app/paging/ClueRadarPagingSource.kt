/*
 * Pages clue-radar entries of one type, treating a missing result as an error that carries the
 * response message. A missing inner list becomes an empty page, which ends paging. For the NewClue
 * type, each load also writes the reported total into the shared totalCount.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.model.ClueRadar
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataType

class ClueRadarPagingSource(private val type: Int) : PagingSource<Int, ClueRadar>() {
    override fun getRefreshKey(state: PagingState<Int, ClueRadar>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClueRadar> {
        val page = params.key ?: 1
        return try {
            val response = Net.apiService.fetchClueRadar(page, params.loadSize, type)
            response.result?.let { result ->
                val list = result.data?.list ?: emptyList()
                if (ClueDataType.fromValue(type) == ClueDataType.NewClue) {
                    // totalCount lives in the companion object, so every instance shares it and
                    // the most recent NewClue load wins; other types leave it untouched.
                    totalCount = result.data?.total ?: 0
                }
                LoadResult.Page(
                    data = list,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (list.isEmpty()) null else page + 1
                )
            } ?: LoadResult.Error(Throwable(response.msg))
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        var totalCount: Int = 0
    }
}
