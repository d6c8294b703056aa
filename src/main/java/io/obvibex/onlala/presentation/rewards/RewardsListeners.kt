/*
 * Callbacks for user actions on the rewards screen; only onPerformMission and onSwitchNotification
 * carry arguments, a Mission and a Boolean flag.
 */
package io.obvibex.onlala.presentation.rewards

import com.obvibex.io.onappdata.model.loyalty.Mission

interface RewardsListeners {
    fun onClaimCheckinPoint()

    fun onShowTutorialDialog()

    fun onPerformMission(mission: Mission)

    fun onSwitchNotification(isEnable: Boolean)

    fun onNavigateToSetting()

    fun onReloadDailyCheckin()

    fun onRequestPermissionNotification()
}
