package de.elridor

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.startup.InitializationProvider
import android.util.SparseIntArray
import com.xwray.groupie.viewbinding.BindableItem
import de.elridor.base.view.BaseMVVMDialogView
import de.elridor.base.view.BaseMVVMFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import de.elridor.R.id as I
import de.elridor.R.layout as L
import java.lang.reflect.Modifier

/**
 * Every binding class inflates its layout: the view bindings through their own inflate, the
 * data-binding layouts the mapper registers, and the layouts the list items bind; and each
 * activity's layout holds the container its fragments go into.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {
    // An activity of the app's theme: a layout may hold a fragment, which needs a FragmentActivity.
    private val inflater by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater }
    private val failures = mutableListOf<String>()

    private fun check(name: String, run: () -> Unit) = try {
        run()
    } catch (e: Throwable) {
        failures += "$name: ${generateSequence(e) { it.cause }.last().toString().lineSequence().first().substringBefore(" (")}"
    }

    private fun parent() = FrameLayout(inflater.context)

    /** The compiled classes whose bytes name [type], loaded. */
    private fun classesNaming(type: String): List<Class<*>> {
        val root = File(javaClass.classLoader!!.getResource("de/elridor/R.class")!!.toURI()).parentFile.parentFile.parentFile
        return root.walk().filter { it.name.endsWith(".class") && String(it.readBytes(), Charsets.ISO_8859_1).contains(type) }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')) }.toList()
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // The manifest's androidx.startup provider (emoji2), which a device creates as the app starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        for (type in classesNaming("androidx/viewbinding/ViewBinding")) {
            if (type.packageName !in setOf("app.databinding", "de.elridor.databinding", "databinding")) continue
            val inflate = type.methods.filter { it.name.startsWith("inflate") && Modifier.isStatic(it.modifiers) && it.returnType == type }
                .filter { it.parameterTypes.toList() in listOf(listOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java), listOf(LayoutInflater::class.java)) }
                .maxByOrNull { it.parameterCount } ?: continue
            check(type.name) { if (inflate.parameterCount == 3) inflate.invoke(null, inflater, parent(), false) else inflate.invoke(null, inflater) }
        }
        val registered = DataBinderMapperImpl::class.java.getDeclaredField("LAYOUT_INDEXES").apply { isAccessible = true }.get(null) as SparseIntArray
        for (i in 0 until registered.size()) {
            val layout = registered.keyAt(i)
            check(inflater.context.resources.getResourceName(layout)) {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent(), false)!!
            }
        }
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        for (type in classesNaming("com/xwray/groupie/viewbinding/BindableItem")) {
            if (!BindableItem::class.java.isAssignableFrom(type) || Modifier.isAbstract(type.modifiers)) continue
            check(type.name) {
                val item = unsafe.allocateInstance(type) as BindableItem<*>
                item.createViewHolder(inflater.inflate(item.layout, parent(), false))
            }
        }
        // The data-binding screens: the layout each names is one the mapper binds.
        for (type in classesNaming("getLayoutId")) {
            if (Modifier.isAbstract(type.modifiers) || listOf(BaseMVVMFragment::class.java, BaseMVVMDialogView::class.java).none { it.isAssignableFrom(type) }) continue
            check(type.name) {
                val layout = type.getMethod("getLayoutId").invoke(unsafe.allocateInstance(type)) as Int
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent(), false)!!
            }
        }
        // Each activity's layout (or its binding's) and the container its fragments go into.
        val containers = listOf(
            L.toolbar_screen_post to I.content_frame, L.toolbar_screen to I.fragmentContainer,
            L.activity_newsletter_details to I.fragmentContainer, L.coordinator_toolbar_screen to I.content_frame,
            L.frame_container to I.container, L.employee_profile_activity to I.fragmentContainer,
            L.fragment_container_toolbar to I.fragmentContainer, L.activity_story_create to I.base_fragment,
            L.frame to I.fragmentContainer, L.frame to I.containerId, L.web_view_no_toolbar to I.containerId,
            L.frame_text to I.frame_layout, L.coordinator_toolbar to I.fragmentContainer,
            L.activity_welcome to I.welcome_content, L.app_bar_screen to I.fragmentContainer,
            L.activity_video_call to I.fragment_container, L.activity_video_call_answer to I.fragmentContainer,
            L.toolbarlayout to I.fragmentContainer, L.mainscreen to I.fragmentContainerView,
            L.activity_image_editor to I.container, L.activity_image_editor to I.fragment_container,
            L.toolbar_container to I.pdfViewerContainer, L.activity_user_edit_profile to I.fragmentContainer,
            L.activity_forgot_password to I.forgotPasswordContainer, L.fragment_resident_posts to I.posts_container,
        )
        for ((layout, container) in containers) {
            val names = inflater.context.resources.run { getResourceEntryName(layout) + " holds " + getResourceEntryName(container) }
            check(names) { inflater.inflate(layout, parent(), false).findViewById<View>(container) as ViewGroup }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
