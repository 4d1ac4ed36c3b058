/*
 * Builds one shared Gson that reads and writes TimerState values through the subtype adapter
 * factory, so each registered state keeps its concrete class across a JSON round trip.
 * JsonUtil.gson() and the top-level gson return the same instance.
 */
package app.timer.ui.store.json

import app.timer.countdown.store.TimerState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.evsanor.ozlskdj.jjfnan.ufhajd.SubtypeAdapterFactory

// Polymorphic adapter covering every timer state subtype
val timerStates = SubtypeAdapterFactory.of(TimerState::class.java).apply {
    // A state subtype missing from this list throws when written or read.
    registerSubtype(TimerState.Countdown::class.java)
    registerSubtype(TimerState.Running::class.java)
    registerSubtype(TimerState.PermissionDialog::class.java)
    registerSubtype(TimerState.FeelDialog::class.java)
    registerSubtype(TimerState.TimerDeleteDialog::class.java)
    registerSubtype(TimerState.ActionSheet::class.java)
    registerSubtype(TimerState.FeedbackRepository::class.java)
}

val gson = GsonBuilder().registerTypes(timerStates).create()

object JsonUtil { fun gson(): Gson = gson }

fun GsonBuilder.registerTypes(vararg types: TypeAdapterFactory): GsonBuilder {
    types.forEach(this::registerTypeAdapterFactory)
    return this
}
