/*
 * Pages child projects for one group from the API, numbering pages from 1 and stamping each item
 * with the group name given to the constructor. An empty page ends paging, a non-zero code or null
 * data yields an empty final page, and thrown exceptions become LoadResult.Error.
 */
package com.dortefen.vshow.app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel

class ChildAppPagingSource(private val groupKey: String, private val groupName: String) : PagingSource<Int, ChildModel>(){
    /**
     * Returning null makes a refresh start over from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ChildModel>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChildModel> {
        val page = params.key ?: 1
        return try {
            val response = Net.apiService.fetchChildProject(page, params.loadSize, groupKey)
            if (response.code == 0 && response.data != null) {
                // The items are changed in place; the list that map returns is not used.
                response.data?.map {
                    it.groupName = groupName
                }
                LoadResult.Page(
                    data = response.data!!,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (response.data!!.isEmpty()) null else page + 1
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
