package com.evsanor.ozlskdj.speedup

import com.google.gson.reflect.TypeToken
import com.pet.result.WifiPassword as WasteItem

/**
 * Subclassing keeps List<WasteItem> at runtime, so Gson builds WasteItem elements rather than
 * untyped maps.
 */
class WasteListToken : TypeToken<List<WasteItem>>()
