package app.timer.ui.settings

import com.google.gson.reflect.TypeToken
import com.pet.result.WifiPassword

class ItemListTypeBackup : TypeToken<List<WifiPassword>>()
