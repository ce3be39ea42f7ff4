/*
 * Application-scoped Dagger component over AppModule, declaring no provision or injection methods.
 */
package me.dorbenix.dorbenix.di;

import dagger.Component;

import me.dorbenix.dorbenix.di.module.AppModule;
import me.dorbenix.dorbenix.di.scope.ApplicationScope;

@ApplicationScope
@Component(modules = AppModule.class)
public interface ApplicationComponent {
}
