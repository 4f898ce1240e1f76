// Part of the Realm replacement in stubs/io/realm (Realm itself isn't served here): marks the field
// under which Realm.insertOrUpdate keeps one object.
package io.realm.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
