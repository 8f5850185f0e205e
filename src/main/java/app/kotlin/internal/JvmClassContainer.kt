/*
 * A Kotlin declaration container that can also report a JVM Class.
 */
package app.kotlin.internal

import kotlin.reflect.KDeclarationContainer

internal interface JvmClassContainer : KDeclarationContainer {

    fun jvmClass(): Class<*>
}
