// Stand-in for ffmpeg-kit (not served here, and no video encoder can be had): a session runs the
// "-i <input> ... <output>" command by copying the input to the output unchanged, so the callers'
// "compressed file is not smaller, keep the original" branch runs. A missing input fails the session.
package com.arthenica.ffmpegkit

import java.io.File

class ReturnCode(val value: Int) {
    override fun toString(): String = value.toString()

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS

        @JvmStatic
        fun isCancel(returnCode: ReturnCode?): Boolean = returnCode?.value == CANCEL
    }
}

class FFmpegSession(val arguments: Array<String>, val returnCode: ReturnCode, val output: String) {
    override fun toString(): String =
        "FFmpegSession{arguments=${arguments.joinToString(" ")}, returnCode=$returnCode, output=$output}"
}

object FFmpegKit {
    @JvmStatic
    fun execute(arguments: Array<String>): FFmpegSession = executeWithArguments(arguments)

    @JvmStatic
    fun executeWithArguments(arguments: Array<String>): FFmpegSession {
        val inputIndex = arguments.indexOf("-i")
        if (inputIndex < 0 || inputIndex + 1 >= arguments.size - 1) {
            return FFmpegSession(arguments, ReturnCode(1), "no input or output given")
        }
        val input = File(arguments[inputIndex + 1])
        val output = File(arguments.last())
        if (!input.isFile) return FFmpegSession(arguments, ReturnCode(1), "$input: No such file")
        if (output.exists() && !arguments.contains("-y")) {
            return FFmpegSession(arguments, ReturnCode(1), "$output already exists")
        }
        input.copyTo(output, overwrite = true)
        return FFmpegSession(arguments, ReturnCode(ReturnCode.SUCCESS), "copied $input to $output")
    }
}
