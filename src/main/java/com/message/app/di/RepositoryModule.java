/*
 * Tells Hilt which concrete class to supply whenever one of four interfaces is injected; each
 * binding is app-wide and single-instance, so every consumer of an interface shares one
 * implementation object.
 */
package com.message.app.di;

import app.mms.MmsSendTransport;
import com.message.app.data.provider.MmsTransport;

import com.message.app.data.repository.ConversationRepositoryImpl;
import com.message.app.data.repository.MessageRepositoryImpl;
import com.message.app.data.repository.SmsRepositoryImpl;

import com.message.app.domain.repository.ConversationRepository;
import com.message.app.domain.repository.MessageRepository;
import com.message.app.domain.repository.SmsRepository;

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
    
    @Singleton
    @Binds
    @org.jetbrains.annotations.NotNull()
    public abstract MessageRepository bindMessageRepository(@org.jetbrains.annotations.NotNull()
    MessageRepositoryImpl impl);
    
    @Singleton
    @Binds
    @org.jetbrains.annotations.NotNull()
    public abstract MmsTransport bindMmsTransport(@org.jetbrains.annotations.NotNull()
    MmsSendTransport impl);
    
    /**
     * Dagger has no need to instantiate this module, since every binding method in it is abstract.
     */
    public RepositoryModule() {
        super();
    }
}
