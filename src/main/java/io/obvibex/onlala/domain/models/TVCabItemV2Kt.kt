/*
 * Channel names that, together with a config flag, enable isShowAppLogo.
 */
@file:JvmName("TVCabItemV2Kt")

package io.obvibex.onlala.domain.models

val showAppLogoChannelNames = listOf("ON Style", "ON Info TV")
