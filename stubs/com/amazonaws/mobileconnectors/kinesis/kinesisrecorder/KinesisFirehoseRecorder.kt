// Stand-in for AWS's Kinesis Firehose recorder (aws-android-sdk-kinesis is not served here):
// records are kept as files under the given folder until submitAllRecords posts them, one batch
// a delivery stream, to the endpoint named by the system property "kinesis.firehose.endpoint"
// (else the region's Firehose address); submitted records are deleted, failed ones stay queued.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder

import android.util.Base64
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.regions.Regions
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class KinesisFirehoseRecorder(
    directory: File,
    private val region: Regions,
    @Suppress("unused") private val credentialsProvider: AWSCredentialsProvider
) {
    private val recordsDir = File(directory, "kinesis_firehose_records")

    val diskByteLimit: Long = 5L * 1024 * 1024

    val diskBytesUsed: Long
        get() = recordsDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    fun saveRecord(data: ByteArray, streamName: String) {
        if (diskBytesUsed + data.size > diskByteLimit) return
        val streamDir = File(recordsDir, streamName).apply { mkdirs() }
        File(streamDir, "${System.nanoTime()}").writeBytes(data)
    }

    fun submitAllRecords() {
        val endpoint = System.getProperty("kinesis.firehose.endpoint")
            ?: "https://firehose.${region.getName()}.amazonaws.com"
        recordsDir.listFiles()?.filter { it.isDirectory }?.forEach { streamDir ->
            val files = streamDir.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: return@forEach
            if (files.isEmpty()) return@forEach
            val records = JSONArray()
            files.forEach { records.put(JSONObject().put("Data", Base64.encodeToString(it.readBytes(), Base64.NO_WRAP))) }
            val body = JSONObject().put("DeliveryStreamName", streamDir.name).put("Records", records).toString()
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-amz-json-1.1")
                connection.setRequestProperty("X-Amz-Target", "Firehose_20150804.PutRecordBatch")
                connection.outputStream.use { it.write(body.toByteArray()) }
                val code = connection.responseCode
                if (code !in 200..299) throw IOException("Firehose answered $code")
            } finally {
                connection.disconnect()
            }
            files.forEach { it.delete() }
        }
    }
}
