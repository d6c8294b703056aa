/*
 * Marker interface for provider objects that AppProviders.provider looks for among an
 * implementer's fields.
 */
package io.obvibex.core.di

interface AbstractionProvider
