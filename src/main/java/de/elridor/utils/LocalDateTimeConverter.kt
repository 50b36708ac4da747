/*
 * Converts LocalDateTime to and from Gson JSON strings, reading the local value as wall-clock time
 * in the device's default zone and exchanging it as an ISO timestamp in UTC.
 */
package de.elridor.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

class LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
  override fun serialize(
    src: LocalDateTime,
    typeOfSrc: Type,
    context: JsonSerializationContext,
  ): JsonElement? {
    // For example, 10:00 local in a zone at +02:00 is written as 08:00 with a Z suffix, so the
    // instant can be recovered.
    val localDateTime = src
    // Convert LocalDateTime to UTC/GMT timezone
    val utcDateTime = localDateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
    // Serialize UTC time
    return JsonPrimitive(utcDateTime.toString())
  }

  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext,
  ): LocalDateTime? {
    // Parsing accepts any ISO offset or zone and throws on malformed text; the instant is then
    // shown as device-zone wall-clock time.
    return json.asJsonPrimitive?.asString?.let { dateTimeString ->
      // Parse the UTC time
      val utcZonedDateTime = ZonedDateTime.parse(dateTimeString)
      // Convert to system default timezone
      val systemZonedDateTime = utcZonedDateTime.withZoneSameInstant(ZoneId.systemDefault())
      // Convert to LocalDateTime in system timezone
      systemZonedDateTime.toLocalDateTime()
    }
  }
}
