/*
 * Pairs a Gson serializer and deserializer for LocalDate. serialize writes the date's toString
 * text as a JSON string, and deserialize reads that string back with LocalDate.parse.
 */
package de.elridor.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate

/**
 * LocalDate is written and read as an ISO-8601 date, for example "2024-05-31".
 */
class LocalDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
  override fun serialize(
    src: LocalDate,
    typeOfSrc: Type,
    context: JsonSerializationContext,
  ): JsonElement? = JsonPrimitive(src.toString())

  /**
   * Text that is not an ISO date, such as "31.05.2024", makes LocalDate.parse throw a
   * DateTimeParseException.
   */
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext,
  ): LocalDate? = json.asJsonPrimitive?.asString?.let { LocalDate.parse(it) }
}
