package com.message.app.presentation.ui.conversations
