package com.dortefen.vshow.ui.feature.directions

import com.dortefen.vshow.ui.magic.component.layoutmanager.GridSpacingItemDecoration as EqualGridSpacingItemDecoration

/**
 * Gaps of spacing px around every cell of a grid with spanCount columns, outer edges included:
 * the equal-gap grid decoration with its edges on.
 */
class GridSpacingAllItemDecoration(
    spanCount: Int,
    spacing: Int
) : EqualGridSpacingItemDecoration(spanCount, spacing, true)
