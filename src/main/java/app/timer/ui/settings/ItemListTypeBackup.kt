package app.timer.ui.settings

import com.google.gson.reflect.TypeToken
import com.pet.result.WifiPassword as ResultItem

class ItemListTypeBackup : TypeToken<List<ResultItem>>()
