package com.message.app.di;

import app.mms.MmsSendTransport;
import app.mms.MmsTransport;

import conversation.ConversationRepositoryImpl;
import app.conversation.LinkPreviewRepository2;
import conversation.SmsRepositoryImpl;

import repository.ConversationRepository;
import repository.MessageRepository;
import repository.SmsRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Binds repository interfaces to their implementations.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class RepositoryModule {
    @Singleton
    @Binds
    @org.jetbrains.annotations.NotNull()
    public abstract ConversationRepository bindConversationRepository(@org.jetbrains.annotations.NotNull()
    ConversationRepositoryImpl impl);
    
    @Singleton
    @Binds
    @org.jetbrains.annotations.NotNull()
    public abstract SmsRepository bindSmsRepository(@org.jetbrains.annotations.NotNull()
    SmsRepositoryImpl impl);
    
    /**
     * MessageRepository is served by LinkPreviewRepository2, so every class that injects
     * MessageRepository receives that same singleton.
     */
    @Singleton
    @Binds
    @org.jetbrains.annotations.NotNull()
    public abstract MessageRepository bindMessageRepository(@org.jetbrains.annotations.NotNull()
    LinkPreviewRepository2 impl);
    
    @Singleton
    @Binds
    @org.jetbrains.annotations.NotNull()
    public abstract MmsTransport bindMmsTransport(@org.jetbrains.annotations.NotNull()
    MmsSendTransport impl);
    
    public RepositoryModule() {
        super();
    }
}
