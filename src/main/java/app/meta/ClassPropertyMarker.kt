/*
 * Source-only, repeatable marker annotation for classes and properties, with no members.
 */
package app.meta

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class ClassPropertyMarker
