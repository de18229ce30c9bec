package filters

import app.filter.FilterModel

/** The filter screen as the filter list sees it: a tapped item's filter is applied. */
interface PatternPanel {
    fun applyFilter(filterModel: FilterModel?)
}
