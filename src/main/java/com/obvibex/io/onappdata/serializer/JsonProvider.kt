package com.obvibex.io.onappdata.serializer

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.PromotableItem
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.UserInterest
import com.obvibex.io.onappdata.model.Vod
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The one Json configuration the SDK decodes server data with: unknown keys are skipped, missing
 * or invalid values fall back to the models' defaults, and absent nullable keys decode to null.
 * FactDetail implementations are registered here (facts, collections and cold-start tags send
 * them as modelDetail). Tag and Provider have a "type" property, so the class discriminator has a
 * name of its own; server facts carry none and are decoded from their content.
 */
object JsonProvider {
    val onTvJson: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
        classDiscriminator = "factDetailType"
        serializersModule = SerializersModule {
            polymorphic(FactDetail::class) {
                subclass(Item::class)
                subclass(PromotableItem::class)
                subclass(Story::class)
                subclass(ShortMedia::class)
                subclass(Vod::class)
                subclass(Event::class)
                subclass(Program::class)
                subclass(Reel::class)
                subclass(Channel::class)
                subclass(Provider::class)
                subclass(Tag::class)
                subclass(UserInterest::class)
                defaultDeserializer { FactDetailByContent }
            }
        }
    }
}

/** A user-interest fact has contentTags/blocks; anything else is an item, typed by __typename. */
private object FactDetailByContent : DeserializationStrategy<FactDetail> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FactDetail")
    override fun deserialize(decoder: Decoder): FactDetail {
        val input = decoder as JsonDecoder
        val obj = input.decodeJsonElement().jsonObject
        return if ("contentTags" in obj || "blocks" in obj) input.json.decodeFromJsonElement(UserInterest.serializer(), obj)
        else input.json.decodeFromJsonElement(ItemSerializer, obj)
    }
}
