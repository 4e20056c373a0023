package app.ui.conversation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import app.options.OptionCatalog
import app.presentation.coroutines.ConversationCategory

fun categoryRowContent(
    selectedCategory: ConversationCategory,
    onCategorySelected: (ConversationCategory) -> Unit,
    isEnabled: Boolean,
): LazyListScope.() -> Unit = {
    val categories = ConversationCategory.entries.toList()
    items(categories) { category ->
        CategoryChip(category, selectedCategory, onCategorySelected, isEnabled)
    }
}

fun optionGridContent(
    selectedOption: String,
    isEnabled: Boolean,
    onOptionSelected: (String) -> Unit,
): LazyGridScope.() -> Unit = {
    items(OptionCatalog.options, key = { it }) { option ->
        OptionGridItem(option, selectedOption, isEnabled, onOptionSelected)
    }
}
