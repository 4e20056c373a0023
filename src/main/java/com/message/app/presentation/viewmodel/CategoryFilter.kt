/*
 * Fixed set of category choices, each carrying its display label.
 */
package com.message.app.presentation.viewmodel

enum class CategoryFilter(val label: String) { ALL("All"), PERSONAL("Personal"), OTP("OTP"), PROMOTIONS("Promotions") }
