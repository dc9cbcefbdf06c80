package app.compass.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.compass.databinding.MainBinding
import result.ResultCallback
import com.bo.ios.launcher.R
import com.bobek.compass.preference.PreferenceStore

/**
 * Abstract base activity: it sets up the toolbar and the navigation-driven action bar, and ties
 * preference changes to its lifecycle.
 */
abstract class BaseCompassActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: MainBinding
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var preferenceStore: PreferenceStore
    /**
     * Registered as a property initializer, so it runs during construction, before the activity is
     * started, which the Activity Result API requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(2, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 30+, setDecorFitsSystemWindows(true) keeps content inside the system bars; the
        // older branch clears the matching layout flags for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compass)

        // Installs the toolbar from the layout as the support action bar
        setSupportActionBar(binding.toolbar)

        val navController = getNavController()
        // Only the graph's start destination counts as top-level, so the Up arrow is shown on
        // every other destination.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        preferenceStore = PreferenceStore(this, lifecycle)
        // Each preference is observed with the activity as lifecycle owner, and each gets a
        // handler built with its own index: 0, 1 or 2.
        preferenceStore.useDynamicColors.observe(this, PreferenceObserver(0, PreferenceHandler(this, 0)))
        preferenceStore.showAppsLabels.observe(this, PreferenceObserver(0, PreferenceHandler(this, 1)))
        preferenceStore.nightMode.observe(this, PreferenceObserver(0, PreferenceHandler(this, 2)))
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = getNavController()
        // Falls back to the default handling when the navigation controller has nothing to pop.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Valid only after setContentView; the cast throws if the host fragment is missing or of
     * another type.
     */
    fun getNavController(): NavController {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return navHostFragment.navController
    }

}
