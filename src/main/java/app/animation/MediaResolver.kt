package app.animation

/**
 * Gives a video variant its sort key: the pixel count of its vid segment, "1280x720" → 921600.
 */
class MediaResolver {
    companion object {
        fun resolve(resolver: MediaResolver, vid: String): Int =
            vid.split("x").map { it.toIntOrNull() ?: 0 }.reduce { width, height -> width * height }
    }
}
