/*
 * Holds the lead list's filter options and chosen filters and exposes a paged clue stream.
 * FetchConfig fills the option lists through three requests. The Set actions store the chosen
 * status, age and gender, which the pager reads each time it builds a new paging source.
 */
package com.dortefen.vshow.ui.new_ui.lead

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dortefen.vshow.app.core.VShowViewModel
import com.dortefen.vshow.app.data.business.Clue
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.app.paging.ClueListPagingSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class LeadManagementViewModel :
    VShowViewModel<State, Event, Action>(
        initialState =
            State()
    ) {
    /**
     * cachedIn keeps loaded pages in viewModelScope, shared by all collectors. maxSize 20 is
     * pageSize plus twice prefetchDistance (10 + 2×5), the smallest value Paging accepts.
     */
    val clueDataSource: Flow<PagingData<Clue>> = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 5,
            enablePlaceholders = false, // 禁用占位符
            initialLoadSize = 10,
            maxSize = 20
        ),
        pagingSourceFactory = {
            ClueListPagingSource(clueStatus = state.status, age = state.age, gender = state.gender)
        }
    ).flow.cachedIn(viewModelScope)

    override fun dispatchAction(action: Action) {
        when (action) {
            is Action.FetchConfig -> {
                // These run concurrently, so their results can arrive in any order.
                fetchClueStatus()
                fetchClueAge()
                fetchClueGender()
            }

            is Action.SetStatus -> {
                // This alone does not reload the list; the new value takes effect only once the
                // current paging source is invalidated and the factory runs again.
                mutableStateFlow.update { it.copy(status = action.status) }
            }

            is Action.SetAgeType -> {
                mutableStateFlow.update { it.copy(age = action.ageType) }
            }

            is Action.SetGenderType -> {
                mutableStateFlow.update { it.copy(gender = action.genderType) }
            }
        }
    }

    private fun fetchClueAge() {
        // update retries on contention, so concurrent successes do not overwrite each other's
        // lists.
        viewModelScope.doBusinessDataArrayRequest(
            onCall = {
                Net.businessApiService.fetchClueAge()
            },
            onSuccess = {
                mutableStateFlow.update { state -> state.copy(clueAges = it) }
            }
        )
    }

    private fun fetchClueGender() {
        viewModelScope.doBusinessDataArrayRequest(
            onCall = {
                Net.businessApiService.fetchClueGender()
            },
            onSuccess = {
                mutableStateFlow.update { state -> state.copy(clueGenders = it) }
            }
        )
    }

    private fun fetchClueStatus() {
        viewModelScope.doBusinessDataArrayRequest(
            onCall = {
                Net.businessApiService.fetchClueStatus()
            },
            onSuccess = {
                mutableStateFlow.update { state -> state.copy(clueStatus = it) }
            }
        )
    }
}
