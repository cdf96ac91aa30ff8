package com.bravatro.duoduohuayuan.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

/** Every binding inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    private fun bindings(one: Class<*>): List<Class<*>> {
        // Sibling classes are found by listing the directory of the given class file. This works
        // only when classes load from a directory, not from a jar.
        val dir = File(one.getResource(one.simpleName + ".class")!!.toURI()).parentFile
        return dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("${one.`package`.name}.${it.removeSuffix(".class")}") }
    }

    private fun layoutOf(cls: Class<*>): Int {
        // An underscore goes before each capital after the first letter: "DownloadProgressBinding"
        // gives "download_progress".
        val name = cls.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
        // A layout may also be named with a "__" prefix. first() throws if neither name exists.
        return listOf(name, "__$name").map { context.resources.getIdentifier(it, "layout", context.packageName) }.first { it != 0 }
    }

    @Test
    fun everyBindingInflatesAndBindsEveryView() {
        val classes = bindings(ToolbarBinding::class.java) + bindings(com.android.base.databinding.DownloadProgressBinding::class.java)
        // A lower bound on the count, so a scan that finds nothing cannot pass unnoticed.
        assertTrue(classes.size >= 44)
        for (cls in classes) {
            val parent = FrameLayout(context)
            // This is inflate(inflater, parent, attachToParent), called with attach set to false.
            val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
            val bind = cls.methods.firstOrNull { it.name == "bind" && Modifier.isStatic(it.modifiers) }
            val binding = when {
                inflate != null -> inflate.invoke(null, inflater, parent, false) as ViewBinding
                bind != null -> bind.invoke(null, inflater.inflate(layoutOf(cls), parent, false)) as ViewBinding
                else -> {
                    val root = inflater.inflate(layoutOf(cls), parent, false)
                    assertTrue(cls.name, cls.getMethod("getRoot").returnType.isInstance(root))
                    continue
                }
            }
            for (field in cls.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                val value = field.get(binding)
                assertNotNull("${cls.simpleName}.${field.name}", value)
                // The root may lack an id, but every other bound view needs one.
                if (value is View && value !== binding.root) assertNotEquals("${cls.simpleName}.${field.name}", View.NO_ID, value.id)
            }
        }
    }
}
