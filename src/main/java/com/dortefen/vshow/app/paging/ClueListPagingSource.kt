/*
 * Pages business clues filtered by status, age and gender, starting at page 1 and asking for
 * params.loadSize items per page. A non-zero code gives an empty page with no keys, which stops
 * further loads. An exception becomes LoadResult.Error, so the Paging UI can offer a retry.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.data.business.Clue
import com.dortefen.vshow.app.net.Net

class ClueListPagingSource(
    private val clueStatus: Int,
    private val age: Int,
    private val gender: Int
) : PagingSource<Int, Clue>() {
    override fun getRefreshKey(state: PagingState<Int, Clue>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Clue> {
        val page = params.key ?: 1
        return try {
            val response = Net.businessApiService.fetchClue(
                status = clueStatus, pageNum = page, pageSize = params.loadSize,
                age = age, gender = gender
            )
            if (response.code == 0) {
                // Page 3 with items gives prevKey 2 and nextKey 4; an empty page ends appending.
                LoadResult.Page(
                    data = response.data,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (response.data.isEmpty()) null else page + 1
                )
            } else {
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
