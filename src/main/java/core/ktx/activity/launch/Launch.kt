/*
 * Thin wrappers over Anko internals: createIntent builds an Intent carrying the extras pairs, and
 * launchActivity starts a screen; the extension form passes no extras.
 */
package core.ktx.activity.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals

fun Context.createIntent(cls: Class<*>, vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, cls, params)

fun Context.launchActivity(cls: Class<out Activity>) = launchActivity(this, cls)

fun launchActivity(context: Context, cls: Class<out Activity>, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(context, cls, params)
