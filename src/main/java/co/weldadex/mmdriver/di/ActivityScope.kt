/*
 * Dagger scope annotation; scoped bindings get one instance per component declaring it.
 */
package co.weldadex.mmdriver.di

import java.lang.annotation.Documented
import javax.inject.Scope

@Documented
@Scope
@kotlin.annotation.MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ActivityScope
