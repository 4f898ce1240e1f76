// Part of the Realm replacement in stubs/io/realm (Realm itself isn't served here): the base class
// of the objects that a Realm stores.
package io.realm

abstract class RealmObject
