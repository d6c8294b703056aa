/*
 * Yields keywords: newest product names for blank input, else productService suggestions for the
 * trimmed input text.
 */
package io.obvibex.onlala.domain.repositories

class KeywordsFetch(
    private val input: String,
    private val repository: ProductRepository
) {
    suspend fun invoke(): List<String> =
        if (input.isBlank()) repository.productService.getNameOfNewestProducts()
        else repository.productService.suggestionKeywords(input.trim())
}
