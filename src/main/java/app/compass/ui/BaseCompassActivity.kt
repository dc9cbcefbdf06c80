package app.compass.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.compass.databinding.MainBinding
import c.i_2
import callback.ResultCallback
import com.bo.ios.launcher.R
import com.bobek.compass.preference.PreferenceStore
import app.task.d1_2
import app.task.d_2
import app.task.l0_2
import app.task.q_2
import app.task.y0_2
import l1.c0_2
import l1.e0_2
import l1.y_2
import n.b_2
import n0.n1_2
import n0.o1_2
import o1.a_2
import o1.c_2
import y7.e_2

abstract class BaseCompassActivity : q_2() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: MainBinding
    lateinit var appBarConfiguration: c_2
    lateinit var preferenceStore: PreferenceStore
    val launcher = m(ResultCallback(2, this), i_2(0))

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            o1_2.a(window, true)
        } else {
            @Suppress("DEPRECATION")
            n1_2.a(window, true)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass)
        // Must follow setContentView, because the binding is made from the views it put under
        // android.R.id.content.
        binding = androidx.databinding.d_2.a(
            window.decorView.findViewById<ViewGroup>(android.R.id.content),
            0,
            R.layout.activity_compass
        ) as MainBinding

        // Installs the toolbar from the layout as the support action bar
        val delegate = o() as l0_2
        if (delegate.B is Activity) {
            delegate.D()
            val actionBar = delegate.G
            if (actionBar is d1_2) {
                throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
            }
            // The previous action bar is released and cleared before the toolbar one is installed.
            delegate.H = null
            actionBar?.p()
            delegate.G = null
            val toolbar = binding.toolbar
            if (toolbar != null) {
                val host = delegate.B
                val title = if (host is Activity) host.title else delegate.I
                val toolbarActionBar = y0_2(toolbar, title, delegate.E)
                delegate.G = toolbarActionBar
                delegate.E.t = toolbarActionBar.v
                toolbar.setBackInvokedCallbackEnabled(true)
            } else {
                // Without a toolbar this field is reset so nothing remains from an earlier action
                // bar.
                delegate.E.t = null
            }
            delegate.b()
        }

        val navController = getNavController()
        val graph = navController.h()
        // Exactly one destination id is treated as top level here.
        appBarConfiguration = c_2(hashSetOf(e_2.d(graph).z), NavigateUpFallback())
        val listener: a_2 = o1.b_2(this, appBarConfiguration)
        navController.p.add(listener)
        // The listener only hears later changes, so the latest back stack entry is replayed to
        // bring the bar up to date.
        if (!navController.g.isEmpty()) {
            val last = navController.g.last()
            listener.a(navController, last.t, last.u)
        }
        preferenceStore = PreferenceStore(this, lifecycle)
        // Each observer is bound to this activity's lifecycle; the index given to
        // PreferenceHandler tells the three preferences apart.
        preferenceStore.useDynamicColors.e(this, PreferenceObserver(0, PreferenceHandler(this, 0)))
        preferenceStore.showAppsLabels.e(this, PreferenceObserver(0, PreferenceHandler(this, 1)))
        preferenceStore.nf.e(this, PreferenceObserver(0, PreferenceHandler(this, 2)))
    }

    override fun r(): Boolean {
        val navController = getNavController()
        // Fails early when the app bar configuration has not been set up yet
        appBarConfiguration
        navController.f()
        if (navController.g() == 1) {
            if (navController.b?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                val current = navController.f()!!
                // Walks up the parents until one whose D differs from the child's id; if none is
                // found the loop ends and super.r() handles it.
                var parentId = current.z
                var parent = current.t
                while (parent != null) {
                    if (parent.D != parentId) {
                        val args = Bundle()
                        // The launching intent and any matched arguments are passed on only when
                        // that intent carries data.
                        if (navController.b != null && navController.b?.intent?.data != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b?.intent)
                            val match = navController.c!!.m(d_2(navController.b!!.intent))
                            if (match != null) {
                                args.putAll(match.s.g(match.t))
                            }
                        }
                        val navDeepLinkBuilder = b_2(navController)
                        val destinationId = parent.z
                        (navDeepLinkBuilder.w as MutableList<Any?>).clear()
                        (navDeepLinkBuilder.w as MutableList<Any?>).add(y_2(destinationId, null))
                        if (navDeepLinkBuilder.v != null) {
                            navDeepLinkBuilder.i()
                        }
                        navDeepLinkBuilder.x = args
                        (navDeepLinkBuilder.u as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                        navDeepLinkBuilder.f().g()
                        // The activity is finished once the rebuilt stack is started, and true
                        // stops super.r() from also acting.
                        navController.b?.finish()
                        return true
                    }
                    parentId = parent.z
                    parent = parent.t
                }
            } else {
                if (navController.f) {
                    val intent = navController.b!!.intent
                    val extras = intent.extras!!
                    val deepLinks = extras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val mutableDeepLinks = deepLinks.toMutableList()
                    val deepLinkArgs = extras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                    // The last id is dropped and the rest is the stack to rebuild, e.g. ids [A, B,
                    // C] rebuild [A, B]; the argument list is trimmed in step so indices stay
                    // paired.
                    var deepLinkDestination = mutableDeepLinks.removeLast()
                    deepLinkArgs?.removeLast()
                    // With a single id there is nothing to rebuild, so handling passes to
                    // super.r().
                    if (mutableDeepLinks.isNotEmpty()) {
                        val destination = e0_2.d(navController.h(), deepLinkDestination)
                        if (destination is c0_2) {
                            deepLinkDestination = e_2.d(destination).z
                        }
                        val currentDestination = navController.f()
                        // Rebuilding only happens when the dropped id matches the destination
                        // currently shown.
                        if (currentDestination != null && deepLinkDestination == currentDestination.z) {
                            val navDeepLinkBuilder = b_2(navController)
                            val bundle = w6.e0_2.a("android-support-nav:controller:deepLinkIntent" to intent)

                            val deepLinkExtras = extras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtras != null) {
                                bundle.putAll(deepLinkExtras)
                            }
                            navDeepLinkBuilder.x = bundle
                            (navDeepLinkBuilder.u as Intent).putExtra("android-support-nav:controller:deepLinkExtras", bundle)

                            // Each id is paired with the argument bundle at the same index, or
                            // null when no argument list was supplied.
                            mutableDeepLinks.forEachIndexed { index, id ->
                                (navDeepLinkBuilder.w as MutableList<Any?>).add(y_2(id, deepLinkArgs?.get(index)))
                                if (navDeepLinkBuilder.v != null) {
                                    navDeepLinkBuilder.i()
                                }
                            }
                            navDeepLinkBuilder.f().g()
                            navController.b?.finish()
                            return true
                        }
                    }
                }
            }
        } else {
            if (navController.l()) {
                return true
            }
        }

        return super.r()
    }

    fun getNavController(): e0_2 {
        val navHostFragment = L.x()
            .C(R.id.nav_host_fragment_content_main) as NavHostFragment
        // Throws if the host fragment has no controller yet; the cast fails if that id holds
        // another fragment type.
        return navHostFragment.p0 ?: throw IllegalStateException("NavController is not available before onCreate()")
    }

}
