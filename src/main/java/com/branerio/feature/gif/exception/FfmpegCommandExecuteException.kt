/*
 * Unchecked exception with a message for a failed FFmpeg command.
 */
package com.branerio.feature.gif.exception

class FfmpegCommandExecuteException(message: String) : RuntimeException(message)
