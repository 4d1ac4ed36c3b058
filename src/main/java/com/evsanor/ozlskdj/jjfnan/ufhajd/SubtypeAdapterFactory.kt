// Runtime-subtype adapter factory for the timer states: writes each registered subtype with a "type" field
// holding its simple name and reads it back as that subtype.
package com.evsanor.ozlskdj.jjfnan.ufhajd

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson asks create about every type, but only the exact base class gets the polymorphic adapter; a
 * field declared as a subtype uses that subtype's normal adapter.
 */
class SubtypeAdapterFactory<T> private constructor(private val base: Class<T>) : TypeAdapterFactory {
    private val subtypes = LinkedHashMap<String, Class<out T>>()

    fun registerSubtype(type: Class<out T>): SubtypeAdapterFactory<T> {
        // Keyed by simple name, so of two registered classes with the same simple name, the later
        // one wins.
        subtypes[type.simpleName] = type
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != base) return null
        // getDelegateAdapter skips this factory, so each subtype's adapter is Gson's own and does
        // not loop back here.
        val delegates = subtypes.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R?) {
                if (value == null) { out.nullValue(); return }
                val label = (value as Any).javaClass.simpleName
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates[label] as TypeAdapter<Any>? ?: throw IllegalArgumentException("unregistered subtype $label")
                val json = delegate.toJsonTree(value).asJsonObject
                // The label is added after the subtype's own fields, so a subtype field named type
                // would be overwritten.
                json.addProperty("type", label)
                gson.toJson(json, out)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): R? {
                val json = JsonParser.parseReader(reader)
                if (json.isJsonNull) return null
                // Removing the label leaves only the subtype's fields for the delegate. A missing
                // type field gives a null label, which ends in the unknown-subtype error.
                val label = json.asJsonObject.remove("type")?.asString
                val delegate = delegates[label] ?: throw IllegalArgumentException("unknown subtype $label")
                return delegate.fromJsonTree(json) as R
            }
        }
    }

    companion object {
        fun <T> of(base: Class<T>): SubtypeAdapterFactory<T> = SubtypeAdapterFactory(base)
    }
}
