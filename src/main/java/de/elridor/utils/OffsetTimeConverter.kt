/*
 * Pairs a Gson serializer and deserializer for OffsetTime. Both sides use the ISO text form, so
 * the offset survives a round trip.
 */
package de.elridor.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetTime

/**
 * OffsetTime is written and read as an ISO-8601 time with offset, for example "10:15:00+02:00".
 */
class OffsetTimeConverter : JsonSerializer<OffsetTime>, JsonDeserializer<OffsetTime> {
  /**
   * toString drops zero seconds, so 10:15:00+02:00 is written as "10:15+02:00". parse accepts both
   * forms.
   */
  override fun serialize(
    src: OffsetTime,
    typeOfSrc: Type,
    context: JsonSerializationContext,
  ): JsonElement? = JsonPrimitive(src.toString())

  /**
   * Text without an offset, such as "10:15:00", makes parse throw a DateTimeParseException.
   */
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext,
  ): OffsetTime? = json.asJsonPrimitive?.asString?.let { OffsetTime.parse(it) }
}
