// Stands in for the push SDK's co.pushe.plus.notification.ui.WebViewActivity, which the
// notification component is given to set up; nothing in the app starts it.
package co.pushe.plus.notification.ui

import android.app.Activity

class WebViewActivity : Activity()
