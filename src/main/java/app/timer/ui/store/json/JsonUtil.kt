package app.timer.ui.store.json

import app.timer.countdown.store.ImagePickerSheet
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.evsanor.ozlskdj.jjfnan.ufhajd.SubtypeAdapterFactory

// Polymorphic adapter covering every timer state subtype
val timerStates = SubtypeAdapterFactory.of(ImagePickerSheet::class.java).apply {
    registerSubtype(ImagePickerSheet.Countdown::class.java)
    registerSubtype(ImagePickerSheet.Running::class.java)
    registerSubtype(ImagePickerSheet.PermissionDialog::class.java)
    registerSubtype(ImagePickerSheet.FeelDialog::class.java)
    registerSubtype(ImagePickerSheet.TimerDeleteDialog::class.java)
    registerSubtype(ImagePickerSheet.ActionSheet::class.java)
    registerSubtype(ImagePickerSheet.FeedbackRepository::class.java)
}

val gson = GsonBuilder().registerTypes(timerStates).create()

object JsonUtil { fun gson(): Gson = gson }

fun GsonBuilder.registerTypes(vararg types: TypeAdapterFactory): GsonBuilder {
    types.forEach(this::registerTypeAdapterFactory)
    return this
}
