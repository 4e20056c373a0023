/*
 * Declares the Dagger component tree for the app: SingletonC is the root, and each other nested
 * class is a subcomponent reached through the Builder it nests. A child becomes reachable when its
 * parent installs the module that lists it under subcomponents and binds its Builder to the
 * matching Hilt builder interface; the parent also implements the entry point through which Hilt's
 * component managers fetch that builder. The chain runs from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC. Each _GeneratedInjector interface a component
 * implements decides which app classes get their fields injected from that scope.
 */
package com.message.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.message.app.data.worker.AutoDeleteWorker_HiltModule;
import com.message.app.data.worker.OtpCleanupWorker_HiltModule;
import com.message.app.data.worker.ScheduledMessageWorker_HiltModule;
import com.message.app.di.AppModule;
import com.message.app.di.RepositoryModule;
import com.message.app.presentation.ui.MainActivity_GeneratedInjector;
import com.message.app.presentation.ui.compose.ComposeSmsActivity_GeneratedInjector;
import com.message.app.presentation.viewmodel.ArchivedViewModel_HiltModules;
import com.message.app.presentation.viewmodel.BackupViewModel_HiltModules;
import com.message.app.presentation.viewmodel.BlockedViewModel_HiltModules;
import com.message.app.presentation.viewmodel.ChatViewModel_HiltModules;
import com.message.app.presentation.viewmodel.ConversationListViewModel_HiltModules;
import com.message.app.presentation.viewmodel.NewMessageViewModel_HiltModules;
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel_HiltModules;
import com.message.app.presentation.viewmodel.SearchViewModel_HiltModules;
import com.message.app.presentation.viewmodel.SettingsViewModel_HiltModules;
import com.message.app.presentation.viewmodel.SpamSettingsViewModel_HiltModules;
import com.message.app.presentation.viewmodel.TrashViewModel_HiltModules;
import com.message.app.service.BootReceiver_GeneratedInjector;
import com.message.app.service.HeadlessSmsSendService_GeneratedInjector;
import com.message.app.service.MmsDownloadedReceiver_GeneratedInjector;
import com.message.app.service.MmsReceiver_GeneratedInjector;
import com.message.app.service.MmsSentReceiver_GeneratedInjector;
import com.message.app.service.NotificationActionReceiver_GeneratedInjector;
import com.message.app.service.NotificationReplyReceiver_GeneratedInjector;
import com.message.app.service.SmsDeliveredReceiver_GeneratedInjector;
import com.message.app.service.SmsReceiver_GeneratedInjector;
import com.message.app.service.SmsSentReceiver_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Hilt component hierarchy of the app: singleton, activity-retained, activity, service,
 * view model, fragment and view components, plus the modules binding their builders.
 */
public final class MessageApp_HiltComponents {
  /**
   * Private so the outer class is never instantiated; it only groups the nested component and
   * module types.
   */
  private MessageApp_HiltComponents() {
  }

  /**
   * MainActivity and ComposeSmsActivity are injected here, so they can use bindings from this
   * scope and from ActivityRetainedC and SingletonC above it. FragmentCBuilderModule and
   * ViewCBuilderModule back the two builder entry points this component implements; dropping
   * either module leaves that entry point unsatisfied and Dagger rejects the graph.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ComposeSmsActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt's activity component manager obtains this builder through the
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC, which is why ActivityCBuilderModule
    // is installed there and not in SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Declares no modules of its own; only HeadlessSmsSendService is injected from it, so any module
   * binding it sees comes from SingletonC's modules.
   */
  @Subcomponent
  public abstract static class ServiceC implements HeadlessSmsSendService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule in SingletonC, which also
     * implements the ServiceComponentBuilderEntryPoint used to reach it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules and no injector interfaces, so it adds only the view-level
   * Hilt component type.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Parent of both ActivityC and ViewModelC. It holds each view model's KeyModule while the
   * matching BindsModule sits in ViewModelC, so adding a view model means listing one half here
   * and the other there. The lifecycle and SavedStateHandle modules make those bindings available
   * to view models created beneath it.
   */
  @Subcomponent(
      modules = {
          ArchivedViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          BackupViewModel_HiltModules.KeyModule.class,
          BlockedViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          ConversationListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          NewMessageViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ScheduledMessagesViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SpamSettingsViewModel_HiltModules.KeyModule.class,
          TrashViewModel_HiltModules.KeyModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC supplies this builder through ActivityRetainedCBuilderModule and exposes it via
    // the ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * View models are built inside this component, and HiltViewModelFactory reaches the bound view
   * models through ViewModelFactoriesEntryPoint. Its parent is ActivityRetainedC, so view models
   * see retained-scope and singleton bindings but none from ActivityC.
   */
  @Subcomponent(
      modules = {
          ArchivedViewModel_HiltModules.BindsModule.class,
          BackupViewModel_HiltModules.BindsModule.class,
          BlockedViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          ConversationListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          NewMessageViewModel_HiltModules.BindsModule.class,
          ScheduledMessagesViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SpamSettingsViewModel_HiltModules.BindsModule.class,
          TrashViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC; no fragment is injected from it, but it installs
   * ViewWithFragmentCBuilderModule to serve the ViewWithFragmentComponentBuilderEntryPoint it
   * implements.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Innermost scope below FragmentC; like ViewC it declares no modules or injectors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          AutoDeleteWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          OtpCleanupWorker_HiltModule.class,
          RepositoryModule.class,
          ScheduledMessageWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MessageApp_GeneratedInjector,
      BootReceiver_GeneratedInjector,
      MmsDownloadedReceiver_GeneratedInjector,
      MmsReceiver_GeneratedInjector,
      MmsSentReceiver_GeneratedInjector,
      NotificationActionReceiver_GeneratedInjector,
      NotificationReplyReceiver_GeneratedInjector,
      SmsDeliveredReceiver_GeneratedInjector,
      SmsReceiver_GeneratedInjector,
      SmsSentReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed in FragmentC; exposes the ViewWithFragmentC builder as the library's
   * ViewWithFragmentComponentBuilder type.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC; binding the concrete builder to FragmentComponentBuilder is what lets
   * FragmentComponentBuilderEntryPoint return it.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, giving ViewC the same parent as
   * FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is created under the retained scope instead
   * of the activity scope.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not SingletonC, which places each ActivityC below the retained
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, the only place the retained component is declared as a child.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs directly off the root with no activity scopes
   * between them.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
