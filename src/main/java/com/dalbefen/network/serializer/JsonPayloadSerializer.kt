/*
 * Gson serializer that writes a JsonPayload by hand as {"json":{"value":…,"nid":…}}, matching the
 * keys on its annotated fields; Gson uses it only once it is registered for JsonPayload, e.g. via
 * GsonBuilder.registerTypeAdapter.
 */
package com.dalbefen.network.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.dalbefen.network.request.JsonPayload
import java.lang.reflect.Type

class JsonPayloadSerializer : JsonSerializer<JsonPayload> {
    override fun serialize(src: JsonPayload, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            add("json", JsonObject().apply {
                addProperty("value", src.json.value)
                addProperty("nid", src.json.nid)
            })
        }
    }
}
