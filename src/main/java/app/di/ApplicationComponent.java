/*
 * Application-level component type: it injects the application and exposes builder entry points
 * for activity-retained and service components.
 */
package app.di;

public abstract class ApplicationComponent implements ApplicationInjector , dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
