package com.dortefen.vshow.ui.feature.directions

import com.dortefen.vshow.ui.magic.component.layoutmanager.GridSpacingItemDecoration

/**
 * The equal-gap grid decoration (ui.magic.component.layoutmanager.GridSpacingItemDecoration) under
 * the name and parameter names the pickers use: spacing px between cells of a grid with spanCount
 * columns; with isIncludeEdge the outer edges get the same gap.
 */
class CommonGridSpacingItemDecoration(
    spanCount: Int,
    spacing: Int,
    isIncludeEdge: Boolean
) : GridSpacingItemDecoration(spanCount, spacing, isIncludeEdge)
