package com.dortefen.vshow.ui.feature.directions

import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.ui.magic.component.layoutmanager.GridSpacingItemDecoration as EqualGridSpacingItemDecoration

/**
 * Gaps of padding dp between the cells of a grid with spanCount columns; the outer edges get none:
 * the equal-gap grid decoration with its edges off.
 */
class GridSpacingItemDecoration(
    spanCount: Int,
    padding: Float
) : EqualGridSpacingItemDecoration(spanCount, padding.dp, false)
