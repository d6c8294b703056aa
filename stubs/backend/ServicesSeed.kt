package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.io.File

/**
 * Seed data of the groups the app screens don't call (live TV, voting, Saymee, e-commerce), kept
 * in seed-services.json next to seed.json. A section of the same name in the main seed wins.
 */
fun servicesSeed(store: Store): JsonObject {
    val text = File("stubs/backend/seed-services.json").takeIf { it.isFile }?.readText()
        ?: StandInBackend::class.java.getResource("/seed-services.json")?.readText()
    val extra = text?.let { Json.parseToJsonElement(it).jsonObj() } ?: JsonObject(emptyMap())
    return JsonObject(extra + store.seed)
}

fun JsonObject.objs(k: String): List<JsonObject> = this[k].arr().map { it.jsonObj() }
fun JsonObject.dbl(k: String): Double? = this[k].prim()?.toDoubleOrNull()
