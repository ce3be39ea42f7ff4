/*
 * Runtime-retained JSR-330 scope annotation, applied to both AssetsModule provider methods.
 */
package me.dorbenix.dorbenix.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {

}
