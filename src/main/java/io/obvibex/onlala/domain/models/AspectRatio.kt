package io.obvibex.onlala.domain.models

/**
 * A width:height shape. For example R_16_9 gives a height of 90 for a width of 160, and a width
 * of 160 for a height of 90.
 */
enum class AspectRatio(val width: Int, val height: Int) {
    R_9_16(9, 16),
    R_2_3(2, 3),
    R_16_9(16, 9),
    R_1_1(1, 1);

    fun calHeight(width: Int): Int = width * height / this.width

    fun calWidth(height: Int): Int = height * width / this.height
}
