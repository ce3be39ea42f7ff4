/*
 * Runtime-retained JSR-330 scope annotation for Dagger scoping, declaring no members.
 */
package me.dorbenix.dorbenix.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
