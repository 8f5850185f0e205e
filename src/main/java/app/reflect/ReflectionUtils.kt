/*
 * Reflection helpers that return null instead of throwing. Each helper first asks CrashGuard
 * whether ReflectionUtils is flagged as crashing, and returns null at once if it is. Expected
 * lookup or invocation failures become null silently. Any other Throwable goes to
 * CrashGuard.handleThrowable before null is returned. A Class from findClass and a Method from
 * either lookup can be passed on to invokeMethodSafe, so callers must null-check every step.
 */
package app.reflect

import app.crash.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {

    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashGuard.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun getDeclaredMethodSafe(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashGuard.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                // Declared lookup sees the private members of clazz itself but not inherited ones,
                // and the parameter types must match exactly.
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun getPublicMethodSafe(clazz: Class<*>, methodName: String, vararg argsType: Class<*>): Method? {
        if (CrashGuard.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                // getMethod searches public methods, including inherited ones.
                clazz.getMethod(methodName, *argsType)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethodSafe(clazz: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any? {
        if (CrashGuard.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            // The cast throws ClassCastException when the receiver is not an instance of clazz,
            // and that exception reaches CrashGuard. A null receiver passes through unchanged,
            // which suits static methods.
            val safeReceiver = if (receiver != null) clazz.cast(receiver) else receiver
            try {
                method.invoke(safeReceiver, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

}
