package app.timer.ui.settings

import com.google.gson.reflect.TypeToken
import com.pet.result.WifiPassword

class ItemListType : TypeToken<List<WifiPassword>>()
