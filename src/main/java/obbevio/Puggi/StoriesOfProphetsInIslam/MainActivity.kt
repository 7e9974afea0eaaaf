/*
 * Hosts a website in a WebView with a navigation drawer, pull-to-refresh and StartApp splash and
 * interstitial ads. onCreate records ad consent from the SIM country, starts the ad SDK and
 * preloads an ad, then shows a splash screen with a randomly chosen theme. After that it inflates
 * the layout, wires the drawer, scroll and refresh listeners, configures the WebView, and either
 * loads the start URL or restores saved WebView state. Back presses walk the WebView history and
 * count steps so that an interstitial appears after several of them. The count is written to
 * SharedPreferences in onPause and read back in onCreate, so it carries across sessions.
 */
package obbevio.Puggi.StoriesOfProphetsInIslam

import activity.BaseActivity
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.ChromeClient
import ui.RefreshListener
import ui.ScrollListener
import ui.ErrorPageClient
import com.google.android.material.navigation.NavigationView
import com.startapp.sdk.ads.splash.SplashConfig
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import ui.ClickListener
import java.util.Locale

class MainActivity : BaseActivity() {
    /**
     * Every lateinit field is assigned in onCreate, and the later callbacks rely on that having
     * happened first.
     */
    lateinit var webView: WebView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var sharedPreferences: android.content.SharedPreferences
    /**
     * Counts back navigations since the last interstitial was shown; it starts from the stored
     * value rather than zero.
     */
    var counter: Int = INITIAL_VALUE
    lateinit var startAppAd: StartAppAd
    lateinit var drawerLayout: DrawerLayout
    lateinit var navView: NavigationView
    /**
     * The theme is picked once per activity instance, so a recreated activity, for example after
     * rotation, may show a different splash theme.
     */
    private val theme = listOf(
        "DEEP_BLUE", "SKY", "ASHEN_SKY", "BLAZE", "GLOOMY", "OCEAN"
    ).random()

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            // Starting from 0, the counter rises once per back step until it reaches 7, so the
            // eighth step tries the ad. If the ad is not ready, the counter stays at 7 and every
            // later back step tries again.
            if (counter >= 7) {
                if (startAppAd.isReady()) {
                    startAppAd.showAd()
                    counter = INITIAL_VALUE
                }
            } else {
                counter++
            }
            // Reload the ad in the background if it isn't ready
            if (!startAppAd.isReady()) {
                startAppAd.loadAd()
            }
        } else {
            // With no WebView history left, the default handling runs and the activity is closed.
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize StartApp SDK
        startAppAd = StartAppAd(this)
        // EU member states; the ad consent depends on whether the SIM country is one of them
        val allowedCountries = arrayOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE"
        )
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCode = telephonyManager.simCountryIso
        var isAllowed = -1

        // Uppercasing with Locale.ROOT matches the entries in the list and avoids locale-specific
        // case rules. Any code not in the list leaves isAllowed at -1.
        if (countryCode.uppercase(Locale.ROOT) in allowedCountries) {
            isAllowed = allowedCountries.indexOf(countryCode.uppercase(Locale.ROOT))
        }
        // isAllowed holds either an index into the list or -1, so any value of 0 or more means the
        // country matched. Consent is then recorded as true, with the current time as its
        // timestamp.
        if (isAllowed >= 0)
            StartAppSDK.setUserConsent(
                this,
                "pas",
                System.currentTimeMillis(),
                true
            )
        else StartAppSDK.setUserConsent(
            this,
            "pas",
            System.currentTimeMillis(),
            false
        )

        //---------/  STARTAPP ADS /---------
        StartAppSDK.init(
            this,
            getString(R.string.startapp_app_id),
            false
        )
        // Load the StartApp ad
        startAppAd.loadAd()
        //---------/ END /---------

        // StartApp SDK
        val splashConfig =
            SplashConfig()
                .setTheme(
                    when (theme) {
                        "SKY" -> SplashConfig.Theme.SKY
                        "ASHEN_SKY" -> SplashConfig.Theme.ASHEN_SKY
                        "DEEP_BLUE" -> SplashConfig.Theme.DEEP_BLUE
                        "BLAZE" -> SplashConfig.Theme.BLAZE
                        "GLOOMY" -> SplashConfig.Theme.GLOOMY
                        "OCEAN" -> SplashConfig.Theme.OCEAN
                        else -> SplashConfig.Theme.DEEP_BLUE
                    }
                )
                .setAppName(getString(R.string.app_name))
                .setLogo(R.drawable.ic_launcher)
                .setOrientation(SplashConfig.Orientation.AUTO)


        // Pass savedInstanceState to showSplash method
        StartAppAd.showSplash(this, savedInstanceState, splashConfig)
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_main)
        //---------------------------------------------------------------------
        sharedPreferences =
            getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        // Read counter from SharedPreferences
        counter = sharedPreferences.getInt("counter", INITIAL_VALUE)

        webView = findViewById(R.id.webView)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

        // Open Drawer Button
        val openDrawerButton = findViewById<ImageButton>(R.id.openDrawerButton)
        openDrawerButton.setOnClickListener(
            ClickListener(
                this,
                3
            )
        ) // OpenDrawer

        drawerLayout = findViewById(R.id.drawerLayout)
        navView = findViewById(R.id.navView)

        webView.viewTreeObserver.addOnScrollChangedListener(
            ScrollListener(this, openDrawerButton)
        )
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // Cached pages are used even when stale, and the network is used only when no cached copy
        // exists.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // Set the user agent to mimic a mobile device
        webSettings.userAgentString =
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N)" +
                    " AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36"
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.loadsImagesAutomatically = true
        // Compatibility mode lets some insecure subresources load inside secure pages. Below
        // Lollipop the setter is looked up by reflection, and any exception is ignored so setup
        // continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) webSettings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        else try {
            val m = WebSettings::class.java.getMethod(
                "setMixedContentMode", Int::class.javaPrimitiveType
            )
            m.invoke(
                webSettings,
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            )
        } catch (ignored: Exception) {
        }

        // TEXT_AUTOSIZING is only available from KitKat, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        else
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        val cookieManager = CookieManager.getInstance()
        // On Lollipop and later, third-party cookies are enabled for this WebView. Older versions
        // instead create the CookieSyncManager singleton.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .LOLLIPOP
        ) cookieManager.setAcceptThirdPartyCookies(
                webView,
                true
            )
        else CookieSyncManager.createInstance(this)
        // Set up the WebChromeClient and the WebViewClient
        webView.webChromeClient = ChromeClient(this)
        webView.webViewClient = ErrorPageClient(this)
        swipeRefreshLayout.setOnRefreshListener(
            RefreshListener(this)
        )

        // Load the website (or restore the state of the WebView)
        if (savedInstanceState == null) {
            // This branch runs on a fresh start; on recreation, the history saved by
            // onSaveInstanceState is restored in its place.
            webView.loadUrl(getString(R.string.url_load))
        } else {
            webView.restoreState(savedInstanceState) // restore state of webView
        }

        // NavView OnClickListener
        navView.setNavigationItemSelectedListener(
            RefreshListener(
                this
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Storing the WebView state in the same bundle lets onCreate restore the page history
        // instead of reloading the start URL.
        webView.saveState(outState)
    }

    override fun onPause() {
        super.onPause()

        // Write counter to SharedPreferences
        val editor = sharedPreferences.edit()
        editor.putInt("counter", counter)
        // apply writes in the background. Doing this in onPause saves the count whenever the
        // activity leaves the foreground.
        editor.apply()
    }

    companion object {
        /**
         * Serves as both the reset value after an ad is shown and the default when no stored count
         * exists.
         */
        const val INITIAL_VALUE = 0
    }
}
