package com.ixsavo.module_base.ext

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of obj's generic superclasses (searched upwards) that is a subclass of
 * base: e.g. the VM of `class X : BaseActivity<MyVM, MyBinding>()`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> genericArgOf(obj: Any, base: Class<*>): Class<T> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (arg in generic.actualTypeArguments) {
                if (arg is Class<*> && base.isAssignableFrom(arg)) return arg as Class<T>
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} has no ${base.simpleName} type argument")
}

fun <VM> getVmClazz(obj: Any): VM = genericArgOf<Any>(obj, ViewModel::class.java) as VM

/** Calls the binding class's static inflate(LayoutInflater), as generated bindings offer. */
@Suppress("UNCHECKED_CAST")
fun <B> inflateBinding(bindingClass: Class<*>, inflater: LayoutInflater): B =
    bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as B
