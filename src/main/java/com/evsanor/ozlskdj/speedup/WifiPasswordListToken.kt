package com.evsanor.ozlskdj.speedup

import com.google.gson.reflect.TypeToken
import com.pet.result.WifiPassword

/**
 * Subclassing keeps List<WifiPassword> at runtime, so Gson builds WifiPassword elements rather than
 * untyped maps.
 */
class WifiPasswordListToken : TypeToken<List<WifiPassword>>()
